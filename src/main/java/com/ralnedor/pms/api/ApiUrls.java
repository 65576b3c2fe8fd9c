package com.ralnedor.pms.api;

/**
 * Every backend address the app calls, all on one base address. The base is the one setting:
 * the system property pms.base.url, else the backend stand-in on this machine.
 */
public class ApiUrls {
    public static final String BASE_URL = System.getProperty("pms.base.url", "http://127.0.0.1:8080/");
}
