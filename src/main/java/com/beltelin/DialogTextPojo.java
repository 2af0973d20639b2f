package com.beltelin;

/**
 * Mutable holder of five private strings: title, subtitle, image, value and sub-value, reachable
 * only through their getters and setters. Nothing is validated or defaulted, so any field not yet
 * set reads as null.
 */
public class DialogTextPojo {
    private String dialogTitle;
    private String dialogSubTitle;
    private String dialogImage;
    private String dialogSubValue;
    /**
     * Note the lowercase v in dialogvalue, mirrored in getDialogvalue and setDialogvalue, unlike
     * dialogSubValue and its accessors.
     */
    private String dialogvalue;

    public String getDialogvalue() {
        return dialogvalue;
    }

    public void setDialogvalue(String dialogvalue) {
        this.dialogvalue = dialogvalue;
    }

    public String getDialogSubValue() {
        return dialogSubValue;
    }

    public void setDialogSubValue(String dialogSubValue) {
        this.dialogSubValue = dialogSubValue;
    }

    public String getDialogImage() {
        return dialogImage;
    }

    public void setDialogImage(String dialogImage) {
        this.dialogImage = dialogImage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getDialogSubTitle() {
        return dialogSubTitle;
    }

    public void setDialogSubTitle(String dialogSubTitle) {
        this.dialogSubTitle = dialogSubTitle;
    }
}
