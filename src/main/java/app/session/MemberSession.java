/*
 * Holds the current login reply in a single static field shared app-wide; the class has no
 * instances.
 */
package app.session;

import tw.com.peldetra.yangming.Response.MemberLoginDO;

/**
 * The logged-in member: the login reply kept for the login info page (null while logged out).
 */
public final class MemberSession {
    public static MemberLoginDO loginInfo;

    private MemberSession() {
    }
}
