/*
 * Serializable holder of twelve private String fields that declares no methods, so its fields can
 * be reached only through Java serialization or reflection.
 */
package com.beltelin;

import java.io.Serializable;

public class Invoice_Bean implements Serializable {
    private String Booking_no;
    private String pro;
    private String country;
    private String children;
    private String image;
    private String sharepage;
    private String fulldes;
    private String preview;
    private String videourl;
    private String experience_address;
    private String experience_name;
    private String height;

}
