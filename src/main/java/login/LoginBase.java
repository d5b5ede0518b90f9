/*
 * Shared static login state: one process-wide ReentrantLock and a mutable static LoginManager
 * reference.
 */
package login;

import auth.AuthBase;
import auth.LoginManager;

import java.util.concurrent.locks.ReentrantLock;

public abstract class LoginBase extends AuthBase {
    public static final ReentrantLock loginLock = new ReentrantLock();
    public static LoginManager loginManager;
}
