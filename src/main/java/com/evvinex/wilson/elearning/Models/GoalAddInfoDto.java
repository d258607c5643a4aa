/*
 * Holds an id, heading, subheading and description as Strings. Its only constructor takes all
 * four, so every instance starts with each field given, possibly as null, and the setters replace
 * them later.
 */
package com.evvinex.wilson.elearning.Models;

public class GoalAddInfoDto {
    private String id;
    private String heading;
    private String subHeading;
    private String Descrition;


    public GoalAddInfoDto(String id, String heading, String subHeading, String descrition) {
        this.id = id;
        this.heading = heading;
        this.subHeading = subHeading;
        // The field Descrition and the parameter descrition differ only in case, which Java treats
        // as two names, so no this. is needed here.
        Descrition = descrition;
    }

    public String getDescrition() {
        return Descrition;
    }

    public void setDescrition(String descrition) {
        Descrition = descrition;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
}
