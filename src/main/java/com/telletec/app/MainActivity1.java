package com.telletec.app;

/** Only its simple name is used: the preferences file that keeps the push registration id. */
public class MainActivity1 {
}
