/*
 * Inflates the options menu in the current app language and forces an overflow menu button onto
 * the action bar. createMenu reads the shared Global.language value, so that value must be set
 * first; getOverflowMenu changes a process-wide ViewConfiguration flag through reflection.
 */
package com.braritro.hkcalendar2020;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

public class MenuHandler
{
    public static final int MENU_SETTINGS = 0;
    /**
     * Language ENG picks the English menu resource and CHN the second one; every other value falls
     * to the third. The same menu object is returned after inflation.
     */
    public static Menu createMenu(Menu menu, Activity activity)
    {
        MenuInflater mi = activity.getMenuInflater();
        if(Global.language==Global.ENG)
        {
            mi.inflate(R.menu.my_menu_eng,menu);
        }
        else if(Global.language==Global.CHN)
        {
            mi.inflate(R.menu.my_menu_chn,menu);
        }
        else
        {
            mi.inflate(R.menu.my_menu_sch,menu);
        }
        return menu;
    }
    public static void getOverflowMenu(Context context)
    {
        try
        {
            // show the overflow menu even on devices with a hardware menu key
            ViewConfiguration config = ViewConfiguration.get(context);
            // The flag is a private static field, so setAccessible opens it before writing; any
            // exception is swallowed, and the device then keeps its usual menu behaviour.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null)
            {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception ex)
        {
        }
    }
}
