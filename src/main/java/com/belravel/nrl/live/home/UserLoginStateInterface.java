/*
 * Single no-argument callback; HomeLatestFragment implements it to rebind both adapters.
 */
package com.belravel.nrl.live.home;

public interface UserLoginStateInterface {
    void userLoginStateChanged();
}
