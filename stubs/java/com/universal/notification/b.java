/*
 * Replacement for the notification library that the game uses (outside code that can't be had here),
 * under the library's own names: b is one notification.
 */
package com.universal.notification;

public class b {

    final int id;
    final int icon;
    final String title;
    final String text;
    /** Wall-clock time in milliseconds at which it is due. */
    final long time;

    public b(int id, int icon, String title, String text, long time) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.time = time;
    }
}
