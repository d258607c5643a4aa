package com.evvinex.wilson.elearning.Models;

/**
 * One page of a module summary: its HTML and the two-digit position of its clip (-1 for none).
 */
public class PageTurnDataDTO {
    private String description;
    private int imagepos;

    public String getDescription() {
        return description;
    }

    public int getImagepos() {
        return imagepos;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImagepos(int imagepos) {
        this.imagepos = imagepos;
    }
}
