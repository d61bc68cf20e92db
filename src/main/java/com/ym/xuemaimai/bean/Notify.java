/*
 * Mutable data holder for a notice: its title, the URL it links to and the address of its icon,
 * read and written through getters and setters.
 */
package com.ym.xuemaimai.bean;

public class Notify {
    private String title;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
