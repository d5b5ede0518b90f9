package com.belravel.common.android.ui.menu.side;

public class SideNavigationMenu {
}
