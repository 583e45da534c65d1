/*
 * Reads, writes and clears string settings kept in the private SharedPreferences file named
 * GlobParam. Each call fetches that file from the stored context, and commit writes the change
 * synchronously before returning.
 */
package com.lanrora;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobParam {
    private static SharedPreferences settings;
    private static Context ctx;
    /**
     * ctx is static, so the context of the most recently constructed instance serves every
     * instance.
     */
    public GlobParam (Context context){
        ctx=context;
    }
    public void setGlobParam(String key, String value) {
        settings =ctx.getSharedPreferences("GlobParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putString(key, value);
        edit.commit();
    }
    public String getGlobParam(String key) {
        settings =ctx.getSharedPreferences("GlobParam", Context.MODE_PRIVATE);
        return settings.getString(key,"");
    }
    public void clearGParam() {
        settings =ctx.getSharedPreferences("GlobParam", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.clear();
        edit.commit();
    }
}
