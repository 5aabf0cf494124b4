/*
 * Grants and checks a 24-hour ad-free period, kept as a formatted expiry time string in
 * SettingsStore. grantNoAds stores the current time plus 24 hours, and shouldShowAds reads it back
 * and answers false only while that time is still ahead.
 */
package labs.apps.music.justin.bieber;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NoAdsManager {

    private SettingsStore prefs;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    public NoAdsManager(Context context){
        prefs = new SettingsStore(context);
    }

    public void grantNoAds(){
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.HOUR_OF_DAY, 24); //This is to increment 24 hours in date

        prefs.putString(SettingsStore.NO_ADS_KEY, dateFormat.format(cal.getTime()));

    }

    public boolean shouldShowAds(){
        String dateFormatted = prefs.getString(SettingsStore.NO_ADS_KEY);
        // "0" is SettingsStore's default for a missing key, so it means no grant was ever stored.
        if (dateFormatted.equals("0")){
            return true;
        }
        // Starting at 1 sends an unparsable stored value to the default branch, so ads show;
        // Date.compareTo gives -1 only when now is before the expiry.
        int compare = 1;
        try {
            compare = new Date().compareTo(dateFormat.parse(dateFormatted));
        } catch (ParseException e) {

        }
        switch (compare){
            case -1:
                return false;
            default:
                return true;
        }
    }
}
