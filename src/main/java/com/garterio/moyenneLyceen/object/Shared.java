/*
 * Stores display flags, a last average and a last trimestre index under fixed keys in the private
 * SharedPreferences file "prefs". Every setter opens a new editor and calls apply. Getters return
 * false or 0 for a key that was never written, and clear removes every key at once.
 */
package com.garterio.moyenneLyceen.object;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared {

    private static final String PREFS =  "prefs";
    private SharedPreferences preferences;
    /**
     * Every setter reassigns this field, so it only holds the editor of the latest write.
     */
    private SharedPreferences.Editor editor;

    public Shared(Context context){
        preferences = context.getSharedPreferences(PREFS , Context.MODE_PRIVATE);
    }

    /*
     *DAILY INTERSTIAL AD CHECK
     */

    public void setDailyInterstial(boolean check){
        editor = preferences.edit();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right afterwards already sees the new value.
        editor.putBoolean("dailyInterstial", check);
        editor.apply();
    }

    public boolean dailyInterstial(){
        // Setter and getter must use the same key string; if they differ, the getter silently
        // returns its default.
        return preferences.getBoolean("dailyInterstial", false);
    }

    /*
     * LAST MOYENNE NOTE CHECK
     */

    public int getLastMoyenne(){
        return preferences.getInt("moyenne", 0);
    }

    public void setLastMoyenne( int moyenne){
        editor = preferences.edit();
        editor.putInt("moyenne", moyenne);
        editor.apply();
    }

    /*
     * GET LAST TRIMESTRE
     */

    public int getLastTrimestre(){
        return preferences.getInt("trimestre", 0);
    }

    public void setLastTrimestre(int trimestre){
        editor = preferences.edit();
        editor.putInt("trimestre", trimestre);
        editor.apply();
    }

    /*
     * GET SWIPE
     */

    public boolean getSwipeShow(){
        return preferences.getBoolean("swipe", false);
    }

    public void setSwipeShow(boolean check){
        editor = preferences.edit();
        editor.putBoolean("swipe", check);
        editor.apply();
    }

    /*
     * WHATSNEW DIALOG SHOW
     */

    public boolean getWhatsNew() {return preferences.getBoolean("whatsNew", false); }

    public void setWhatsNew(boolean check){
        editor = preferences.edit();
        editor.putBoolean("whatsNew", check);
        editor.apply();
    }

    /*
     * SWIPE SUBJECT CHECK
     */

    public boolean getSwipeSubjectShow(){
        return preferences.getBoolean("swipeSub", false);
    }

    public void setSwipeSubjectShow(boolean check){
        editor = preferences.edit();
        editor.putBoolean("swipeSub", check);
        editor.apply();
    }

    public void clear(){
        editor = preferences.edit();
        // After clear, every getter falls back to its default of false or 0.
        editor.clear().apply();
    }
}
