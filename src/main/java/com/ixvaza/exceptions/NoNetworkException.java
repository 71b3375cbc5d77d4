/*
 * Checked exception without message or cause; its fixed serialVersionUID pins serialization
 * compatibility.
 */
package com.ixvaza.exceptions;

public class NoNetworkException extends Exception{
    private static final long serialVersionUID = 9999;
}
