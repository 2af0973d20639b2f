/*
 * Mutable holder for a named entry with an id, a second id kept in toId, an image string and a
 * selection flag, read and written only through plain accessors.
 */
package com.beltelin;

public class Amenities_Bean {

    String Name, Id,toId, Image;
    /**
     * Starts unselected; only setSelected changes it.
     */
    boolean selected = false;

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
