package com.renrino.gymworkout;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.renrino.gymworkout.modeller.ModelMultiListData;
import com.renrino.gymworkout.persistance.DataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shared keys, unit conversions and the list of workout categories.
 */
public class Utils {
    public static final String ASSET_GIF_PATH = "file:///android_asset/gif/";
    public static final String EXTENSION = ".gif";

    // intent extras
    public static final String SELECT_EDT_ID = "select_edt_id";
    public static final String FROM_MULTI = "from_multi";
    public static final String SEND_POS = "send_pos";

    // preferences of the result screen; weight is stored in kg and height in meters
    public static final String MY_PREF = "my_pref";
    public static final String ISKG = "is_kg";
    public static final String KG = "kg";
    public static final float DEFAULT_KG = 70;
    public static final String ISIN = "is_in";
    public static final String METER = "meter";
    public static final float DEFAULT_METER = 1.75f;
    public static final String BMI = "bmi";

    /**
     * Reminder times are stored in this form and compared with the current time in it.
     */
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    private static final float POUND_PER_KG = 2.2046f;
    private static final float METER_PER_INCH = 0.0254f;

    public static float kgToPound(float kg) {
        return kg * POUND_PER_KG;
    }

    public static float poundToKg(float pound) {
        return pound / POUND_PER_KG;
    }

    public static float meterToCm(float meter) {
        return meter * 100;
    }

    public static float cmToMeter(float cm) {
        return cm / 100;
    }

    public static float feetAndInchToMeter(int feet, int inch) {
        return (feet * 12 + inch) * METER_PER_INCH;
    }

    /**
     * Writes the height as whole feet and inches into the two fields. With round the inches are
     * rounded to the nearest one, otherwise cut off.
     */
    public static void meterToInchAndFeet(float meter, EditText edtFeet, EditText edtInch, boolean round) {
        float inches = meter / METER_PER_INCH;
        int totalInches = round ? Math.round(inches) : (int) inches;
        edtFeet.setText(String.valueOf(totalInches / 12));
        edtInch.setText(String.valueOf(totalInches % 12));
    }

    /**
     * The workout categories shown on the home screen; main_cat_id matches the seed exercises.
     */
    public static List<ModelMultiListData> getHomeList(Activity activity) {
        List<ModelMultiListData> list = new ArrayList<>();
        list.add(category(1, activity.getString(R.string.cat_chest), R.drawable.bg_cat1, R.drawable.img_cat1, "#1565C0", "#42A5F5"));
        list.add(category(2, activity.getString(R.string.cat_legs), R.drawable.bg_cat2, R.drawable.img_cat2, "#2E7D32", "#66BB6A"));
        list.add(category(3, activity.getString(R.string.cat_abs), R.drawable.bg_cat3, R.drawable.img_cat3, "#6A1B9A", "#AB47BC"));
        list.add(category(4, activity.getString(R.string.cat_arms), R.drawable.bg_cat4, R.drawable.img_cat4, "#BF360C", "#FF7043"));
        return list;
    }

    private static ModelMultiListData category(int catId, String title, int bg, int sub, String color1, String color2) {
        ModelMultiListData data = new ModelMultiListData();
        data.main_cat_id = catId;
        data.title = title;
        data.btnBgImage = bg;
        data.bgImage = bg;
        data.subImage = sub;
        data.color1 = color1;
        data.color2 = color2;
        return data;
    }

    public static ModelMultiListData getListByPos(int pos, Activity activity) {
        return getHomeList(activity).get(pos);
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }

    /**
     * Marks the exercises done today and returns the result screen's intent with the time since
     * startTime (SystemClock.elapsedRealtime) and the number of exercises.
     */
    public static Intent finishWorkout(Activity activity, List<Integer> exerciseIds, long startTime) {
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        DataManager dataManager = DataManager.getInstance(activity);
        dataManager.open();
        for (int exerciseId : exerciseIds) {
            dataManager.addHistory(today, exerciseId);
        }
        dataManager.close();
        Intent intent = new Intent(activity, HomeActivityResult.class);
        intent.putExtra("duration", SystemClock.elapsedRealtime() - startTime);
        intent.putExtra("size", exerciseIds.size());
        return intent;
    }
}
