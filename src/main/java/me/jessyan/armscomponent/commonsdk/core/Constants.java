/*
 * Shared values; the regex accepts 11-digit numbers starting 1, then 3–9.
 */
package me.jessyan.armscomponent.commonsdk.core;

public interface Constants {
    String PHONE_NUMBER_REGEX = "^1[3-9]\\d{9}$";
    int COUNTDOWN_SECONDS = 60;
}
