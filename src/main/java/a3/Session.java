/*
 * One static field shared by the whole process.
 */
package a3;

/**
 * The signed-in user of this run. Sign-in sets userId; it is 0 while signed out.
 */
public class Session {

    public static int userId;
}
