/*
 * Reads a string result code as success or error.
 */
package com.brimetro.musicbee.event;

public class SignatureResultEvent {

    public String result;

    public boolean status;

    public SignatureResultEvent(String result) {
        this.result = result;
        // Only "1" makes status true and only "2" makes isError true; any other code, or null,
        // gives neither.
        this.status = "1".equals(result);
    }

    public SignatureResultEvent() {

    }

    public boolean isError() {
        return "2".equals(result);
    }

}
