/*
 * Shows the results screen after a workout and runs a BMI calculator below it. Exercise count and
 * elapsed time come from intent extras. Weight in kilograms, height in meters and the two unit
 * flags are kept in SharedPreferences. The BMI button validates and saves the entered values, then
 * calculateBMI reads them back, moves the weight seekbar and gauge, and stores kg divided by
 * meters squared. setBmiData then reads that stored BMI to set the coloured bar and category
 * label. The unit toggles convert the visible field's text into the other unit's fields without
 * saving anything.
 */
package com.renrino.gymworkout;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renrino.gymworkout.ExrSpeedViewer.Gauge;
import com.renrino.gymworkout.ExrSpeedViewer.SpeedView;
import com.renrino.gymworkout.HomeViews.CustomSeekBar;
import com.renrino.gymworkout.HomeViews.ProgressItem;
import com.renrino.gymworkout.modeller.ModelMultiListData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class HomeActivityResult extends AppCompatActivity {


    DiscreteSeekBar seekBar;
    TextView textSpeed;
    Button ok;
    Toolbar toolbar;
    TextView btn_kg, btn_pound, tv_duration, tv_exercise;
    Button btn_cal_bmi;
    Button btn_play_again;
    Button btn_share;
    Button btn_home;
    /**
     * Elapsed workout time in milliseconds, shown through LongToTime.
     */
    long duration;
    boolean interstitialCanceled;
    TextView testing;


    CustomSeekBar seekBar_bmi;
    TextView tv_bmi_type;
    EditText edt_kg;
    EditText edt_weight;
    EditText edt_cm;
    EditText edt_in;
    EditText edt_feet;
    TextView btn_cm, btn_in;


    /**
     * Defaults to 8 when the launching intent has no "size" extra.
     */
    int exerciseCount;

    LinearLayout layoutMainBg;

    /**
     * Chosen from getPos. Its bgImage is read by setBackground and setThemeColorData, so it must
     * be loaded before either runs.
     */
    ModelMultiListData modelMultiListData;

    // BMI bar: the labels and the widths of its four segments
    public String stringList[] = {"18.5", "25", "30", "40"};
    /**
     * Equals first + second + third + fourth (18 + 7 + 5 + 10), so the segment percentages built
     * in initData add up to 100.
     */
    public float totalSpan = 40;
    public float first = 18;
    public float second = 7;
    public float third = 5;
    public float fourth = 10;
    /**
     * Used here for the unit flags. calculateBMI and setBmiData open their own handles to the same
     * MY_PREF file.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * List position from the intent, passed back out by ContinueIntent when the workout came from
     * the multi list.
     */
    int getPos = 0;

    SpeedView speedView;
    boolean fromMulti = false;


    /**
     * Pads to two digits: 7 becomes "07" and 12 stays "12". Any value below 10, negatives
     * included, gets a "0" in front.
     */
    public static String PlaceZeroIFNeed(int number) {
        return (number >= 10) ? Integer.toString(number) : String.format("0%s", Integer.toString(number));
    }

    /**
     * Highlights the chosen unit toggle with the theme background and white text, and gives the
     * other toggle the border drawable and light text.
     */
    public void setBackground(Context context, TextView selected, TextView unselected) {
        selected.setBackgroundResource(modelMultiListData.bgImage);
        selected.setTextColor(context.getResources().getColor(R.color.white));
        unselected.setBackground(context.getResources().getDrawable(R.drawable.rect_layout_border));
        unselected.setTextColor(context.getResources().getColor(R.color.txt_light_color));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // A missing extra gives 0 ms, which LongToTime shows as "00:00".
        duration = getIntent().getLongExtra("duration", 0);
        exerciseCount = getIntent().getIntExtra("size", 8);
        fromMulti = getIntent().getBooleanExtra(Utils.FROM_MULTI, false);
        getPos = getIntent().getIntExtra(Utils.SEND_POS, 0);

        preferences = getSharedPreferences(Utils.MY_PREF, Context.MODE_PRIVATE);
        editor = preferences.edit();

        // Loaded before any setBackground call in this method and before the seekbar listener can
        // fire.
        modelMultiListData = Utils.getListByPos(getPos, this);

        init();
        tv_exercise.setText(String.valueOf(exerciseCount));
        tv_duration.setText(LongToTime(duration));


        btn_play_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContinueIntent();
            }
        });
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.shareApp(HomeActivityResult.this);
            }
        });


        // Progress is in kilograms; in pound mode it is converted for the text field and the gauge.
        seekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int progress, boolean fromUser) {

                // Only a drag by the user rewrites the weight field; calculateBMI's setProgress
                // leaves the entered text as it is.
                if (!fromUser) {
                    return;
                }
                // The unit comes from the saved ISKG flag, which only the BMI button writes, not
                // from which weight field the kg/lb toggles left visible.
                if (preferences.getBoolean(Utils.ISKG, true)) {
                    edt_kg.setVisibility(View.VISIBLE);
                    edt_weight.setVisibility(View.GONE);
                    edt_kg.setText(String.valueOf(discreteSeekBar.getProgress()));
                    Gauge.unit = "kg";
                    setBackground(getApplicationContext(), btn_kg, btn_pound);
                } else {
                    edt_kg.setVisibility(View.GONE);
                    edt_weight.setVisibility(View.VISIBLE);
                    edt_weight.setText(String.valueOf(Utils.kgToPound(discreteSeekBar.getProgress())));
                    Gauge.unit = "LB";
                    setBackground(getApplicationContext(), btn_pound, btn_kg);
                }
                // The gauge shows the seekbar's kilogram value, converted to pounds in pound mode.
                speedView.setSpeedAt(preferences.getBoolean(Utils.ISKG, true) ? discreteSeekBar.getProgress() : Utils.kgToPound(discreteSeekBar.getProgress()));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        speedView.setMaxSpeed(400);
        // The BMI bar is display-only; setBmiData moves it.
        seekBar_bmi.setEnabled(false);
        speedView.setUnitUnderSpeedText(false);
        // Runs before the weight fields are filled. Its seekBar.setProgress is not from the user,
        // so the listener returns early and the text set just below stays.
        calculateBMI();


        if (preferences.getBoolean(Utils.ISKG, true)) {
            edt_kg.setVisibility(View.VISIBLE);
            edt_weight.setVisibility(View.GONE);
            // ".##" gives at most two decimals and drops a leading zero below 1, so 72.5 becomes
            // "72.5" and 70 becomes "70". Locale.ENGLISH forces a '.' separator, so
            // Float.parseFloat can read the text back.
            DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.ENGLISH));
            edt_kg.setText(format.format(preferences.getFloat(Utils.KG, Utils.DEFAULT_KG)));
            setBackground(getApplicationContext(), btn_kg, btn_pound);
        } else {
            edt_weight.setVisibility(View.VISIBLE);
            edt_kg.setVisibility(View.GONE);
            float poundAmt = Utils.kgToPound(preferences.getFloat(Utils.KG, Utils.DEFAULT_KG));
            DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.ENGLISH));
            edt_weight.setText(format.format(poundAmt));
            setBackground(getApplicationContext(), btn_pound, btn_kg);
        }

        // ISIN defaults to true, so the feet/inch fields show until a centimetre height is saved.
        if (preferences.getBoolean(Utils.ISIN, true)) {
            edt_cm.setVisibility(View.GONE);
            edt_in.setVisibility(View.VISIBLE);
            edt_feet.setVisibility(View.VISIBLE);

            // Writes the feet and inch parts of the stored height into the two fields.
            Utils.meterToInchAndFeet(preferences.getFloat(Utils.METER, Utils.DEFAULT_METER), edt_feet, edt_in, true);

            setBackground(getApplicationContext(), btn_in, btn_cm);

        } else {
            setBackground(getApplicationContext(), btn_cm, btn_in);
            edt_in.setVisibility(View.GONE);
            edt_feet.setVisibility(View.GONE);
            edt_cm.setVisibility(View.VISIBLE);

            edt_cm.setText(String.valueOf(Utils.meterToCm(preferences.getFloat(Utils.METER, Utils.DEFAULT_METER))));

        }


        // Listeners, bar segments and theme are set only after init has found every view.
        clickListeners();
        initData();

        setThemeColorData();


    }

    private void setThemeColorData() {

        layoutMainBg.setBackgroundResource(modelMultiListData.bgImage);
        ok.setBackgroundResource(R.drawable.gradient1);
        btn_cal_bmi.setBackgroundResource(R.drawable.gradient1);
    }

    public void clickListeners() {

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the seekbar's kilogram progress to the gauge, converted to pounds when
                // the saved unit is pounds.
                speedView.setSpeedAt(preferences.getBoolean(Utils.ISKG, true) ? seekBar.getProgress() : Utils.kgToPound(seekBar.getProgress()));
            }
        });


        btn_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only when the pound field is showing, so tapping kg again does nothing.
                // Nothing is saved; only the text is converted.
                if (edt_weight.getVisibility() == View.VISIBLE) {
                    setBackground(getApplicationContext(), btn_kg, btn_pound);

                    edt_weight.setVisibility(View.GONE);
                    float kg;
                    // An empty pound field falls back to the stored kilogram weight.
                    if (!TextUtils.isEmpty(edt_weight.getText())) {
                        kg = Utils.poundToKg(Float.parseFloat(edt_weight.getText().toString()));
                    } else {
                        kg = preferences.getFloat(Utils.KG, Utils.DEFAULT_KG);
                    }
                    // "###" rounds to a whole number using DecimalFormat's default half-even
                    // rounding, so 70.5 gives "70" and 70.6 gives "71".
                    DecimalFormat format = new DecimalFormat("###", new DecimalFormatSymbols(Locale.ENGLISH));
                    edt_kg.setText(format.format(kg));
                    edt_kg.setVisibility(View.VISIBLE);
                }
            }
        });
        btn_pound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the kg toggle: converts the kilogram text to pounds with two decimals,
                // or uses the stored weight when the field is empty.
                if (edt_kg.getVisibility() == View.VISIBLE) {
                    setBackground(getApplicationContext(), btn_pound, btn_kg);

                    edt_weight.setVisibility(View.VISIBLE);
                    edt_kg.setVisibility(View.GONE);


                    float pound;
                    if (!TextUtils.isEmpty(edt_kg.getText())) {
                        pound = Utils.kgToPound(Float.parseFloat(edt_kg.getText().toString()));
                    } else {
                        pound = Utils.kgToPound(preferences.getFloat(Utils.KG, Utils.DEFAULT_KG));
                    }
                    DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.ENGLISH));
                    edt_weight.setText(format.format(pound));
                }
            }
        });

        btn_cm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_in.getVisibility() == View.VISIBLE) {
                    setBackground(getApplicationContext(), btn_cm, btn_in);
                    edt_feet.setVisibility(View.GONE);
                    edt_in.setVisibility(View.GONE);
                    edt_cm.setVisibility(View.VISIBLE);

                    // Both feet and inches must be present; otherwise the stored height in meters
                    // is shown in centimetres instead.
                    if (!TextUtils.isEmpty(edt_feet.getText()) && !TextUtils.isEmpty(edt_in.getText())) {
                        int feet = Integer.parseInt(edt_feet.getText().toString());
                        int inch = Integer.parseInt(edt_in.getText().toString());
                        DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.ENGLISH));

                        // Feet and inches are turned into meters, then centimetres, e.g. 5 ft 10
                        // in is about 1.78 m, shown as roughly "177.8".
                        double m = Utils.meterToCm(Utils.feetAndInchToMeter(feet, inch));
                        edt_cm.setText(format.format(m));
                    } else {
                        edt_cm.setText(String.valueOf(Utils.meterToCm(preferences.getFloat(Utils.METER, Utils.DEFAULT_METER))));
                    }
                }
            }
        });

        btn_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_cm.getVisibility() == View.VISIBLE) {
                    setBackground(getApplicationContext(), btn_in, btn_cm);
                    edt_feet.setVisibility(View.VISIBLE);
                    edt_in.setVisibility(View.VISIBLE);
                    edt_cm.setVisibility(View.GONE);

                    // Centimetre text becomes meters and is then split back into the feet and inch
                    // fields; an empty field uses the stored height.
                    if (!TextUtils.isEmpty(edt_cm.getText())) {
                        float m = Utils.cmToMeter(Float.parseFloat(edt_cm.getText().toString()));
                        Utils.meterToInchAndFeet(m, edt_feet, edt_in, true);
                    } else {
                        Utils.meterToInchAndFeet(preferences.getFloat(Utils.METER, Utils.DEFAULT_METER), edt_feet, edt_in, true);
                    }
                }
            }
        });

        btn_cal_bmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Branches on which weight field is visible, and saves ISKG to match, so the unit
                // choice is saved only together with a valid weight.
                if (edt_kg.getVisibility() == View.VISIBLE) {
                    float kg = TextUtils.isEmpty(edt_kg.getText()) ? 0 : Float.valueOf(edt_kg.getText().toString());
                    // Empty or out-of-range weights are not saved and produce no message.
                    // calculateBMI still runs with the previously stored weight.
                    if (kg > 10 && kg <= 400) {
                        editor.putBoolean(Utils.ISKG, true);
                        editor.putFloat(Utils.KG, kg);
                        editor.commit();
                        editor.apply();
                        speedView.setMaxSpeed(400);
                        Gauge.unit = "kg";
                        speedView.setSpeedAt(kg);
                    }

                } else {
                    // Pound input is converted to kilograms first, so the same 10–400 kg range
                    // applies in both units.
                    float kg = TextUtils.isEmpty(edt_weight.getText()) ? 0 : Utils.poundToKg(Float.parseFloat(edt_weight.getText().toString()));
                    if (kg > 10 && kg <= 400) {
                        editor.putBoolean(Utils.ISKG, false);
                        editor.putFloat(Utils.KG, kg);
                        editor.commit();
                        editor.apply();
                        speedView.setMaxSpeed(882);
                        Gauge.unit = "LB";
                        speedView.setSpeedAt(Utils.kgToPound(kg));
                    }
                }


                // A centimetre height is saved only when strictly between 20 and 400; otherwise it
                // is ignored without a message and the old height is used.
                if (edt_cm.getVisibility() == View.VISIBLE) {
                    float cm = TextUtils.isEmpty(edt_cm.getText()) ? 0 : Float.parseFloat(edt_cm.getText().toString());
                    if (cm > 20 && cm < 400) {
                        float meter = Utils.cmToMeter(cm);
                        editor.putFloat(Utils.METER, meter);
                        editor.putBoolean(Utils.ISIN, false);
                        editor.commit();
                        editor.apply();
                    }
                } else {
                    // Feet counts as 0 if either feet or inches is empty, which fails the check
                    // below.
                    int feet = TextUtils.isEmpty(edt_feet.getText()) || TextUtils.isEmpty(edt_in.getText()) ? 0 : Integer.parseInt(edt_feet.getText().toString());
                    // Accepted heights run from 1 ft 0 in to 13 ft 0 in. Inches may not exceed 12,
                    // and 13 ft is accepted only with 0 in. An empty field counts as 0 ft.
                    if (feet < 1 || (feet == 13 && Integer.parseInt(edt_in.getText().toString()) > 0) || Integer.parseInt(edt_in.getText().toString()) > 12 || feet > 13) {
                        // Shown for any imperial height outside the accepted range.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.valid_height), Toast.LENGTH_SHORT).show();
                        // Returning skips calculateBMI, although a valid weight above has already
                        // been saved.
                        return;
                    } else {
                        editor.putBoolean(Utils.ISIN, true);
                        // Reparses both fields here; the check above guarantees they are present.
                        float exactMeter = Utils.feetAndInchToMeter(Integer.parseInt(edt_feet.getText().toString()), Integer.parseInt(edt_in.getText().toString()));

                        DecimalFormat format = new DecimalFormat(".##", new DecimalFormatSymbols(Locale.ENGLISH));
                        // The height is rounded to two decimals by formatting then parsing, e.g.
                        // 1.778 m is stored as 1.78. Locale.ENGLISH keeps the '.' that parseFloat
                        // needs.
                        float meter = Float.parseFloat(format.format(exactMeter));
                        editor.putFloat(Utils.METER, meter);
                        editor.commit();
                        editor.apply();
                    }
                }

                // Always recomputes from stored values, so any rejected input leaves the previous
                // weight or height in use.
                calculateBMI();
            }
        });

    }


    /**
     * Minutes are not wrapped at an hour. 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so
     * "02:05". 3900000 ms gives "65:00".
     */
    public String LongToTime(long millis) {
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millis);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes));

        return PlaceZeroIFNeed(minutes) + ":" + PlaceZeroIFNeed(seconds);
    }

    /**
     * Finds every view and installs the toolbar with an up arrow that goes through onBackPressed.
     * requireNonNull throws if the theme supplies no action bar.
     */
    private void init() {

        speedView = findViewById(R.id.speedView);
        seekBar = findViewById(R.id.seekBar);
        textSpeed = findViewById(R.id.textSpeed);
        ok = findViewById(R.id.ok);
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.congrats));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        seekBar_bmi = findViewById(R.id.seekBar_bmi);
        edt_weight = findViewById(R.id.edt_weight);
        edt_kg = findViewById(R.id.edt_kg);
        tv_bmi_type = findViewById(R.id.tv_bmi_type);
        edt_cm = findViewById(R.id.edt_cm);
        edt_in = findViewById(R.id.edt_in);
        edt_feet = findViewById(R.id.edt_feet);
        btn_cm = findViewById(R.id.btn_cm);
        btn_kg = findViewById(R.id.btn_kg);
        btn_in = findViewById(R.id.btn_in);
        layoutMainBg = findViewById(R.id.layoutMainBg);
        btn_pound = findViewById(R.id.btn_pound);
        btn_cal_bmi = findViewById(R.id.btn_cal_bmi);


        tv_exercise = findViewById(R.id.tv_exercise);
        tv_duration = findViewById(R.id.tv_duration);

        btn_play_again = findViewById(R.id.btn_play_again);
        btn_home = findViewById(R.id.btn_home);
        btn_share = findViewById(R.id.btn_share);

        testing = findViewById(R.id.testing);
    }

    /**
     * Reads the stored kilograms and meters, moves the seekbar and gauge, and computes BMI. For
     * example, 70 kg and 1.75 m give 70 / 3.0625 ≈ 22.86. The BMI is saved and then read back by
     * setBmiData. apply updates the in-memory preferences at once, so that read sees the new
     * value.
     */
    public void calculateBMI() {

        SharedPreferences preferences = this.getSharedPreferences(Utils.MY_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        float kgValue = preferences.getFloat(Utils.KG, Utils.DEFAULT_KG);

        // The cast truncates, so 72.9 kg puts the seekbar at 72. The change is not from the user,
        // so the listener ignores it.
        seekBar.setProgress((int) kgValue);
        // The gauge range and unit follow the saved ISKG flag: 400 in kilograms, 882 in pounds.
        if (this.preferences.getBoolean(Utils.ISKG, true)) {
            Gauge.unit = "kg";
            speedView.setMaxSpeed(400);
            speedView.speedTo(kgValue);
        } else {
            Gauge.unit = "LB";
            speedView.setMaxSpeed(882);
            speedView.speedTo(Utils.kgToPound(kgValue));
        }

        float meter = preferences.getFloat(Utils.METER, Utils.DEFAULT_METER);

        // Float division, so a stored height of 0 gives Infinity (or NaN when the weight is also
        // 0) rather than an exception.
        float bmi = kgValue / (meter * meter);


        Log.e("bmi==", "" + bmi);

        editor.putFloat(Utils.BMI, bmi);
        editor.apply();

        setBmiData();
    }

    /**
     * The thresholds 18.5, 25 and 30 match the bar labels in stringList. The bar position is the
     * BMI truncated to an int, so 22.86 sits at 22 and is labelled healthy.
     */
    public void setBmiData() {
        SharedPreferences sharedPreferences = getSharedPreferences(Utils.MY_PREF, Context.MODE_PRIVATE);

        float bmi = sharedPreferences.getFloat(Utils.BMI, 0);
        seekBar_bmi.setProgress((int) bmi);
        // Checked from the top down, so each BMI gets exactly one label. NaN fails every
        // comparison and falls through to underweight.
        if (bmi >= 30) {
            tv_bmi_type.setText(getResources().getString(R.string.obese));
        } else if (bmi >= 25) {
            tv_bmi_type.setText(getResources().getString(R.string.overweight));
        } else if (bmi >= 18.5) {
            tv_bmi_type.setText(getResources().getString(R.string.health_weight));
        } else {
            tv_bmi_type.setText(getResources().getString(R.string.under_weight));
        }

    }

    /**
     * Builds the four BMI bar segments as percentages of totalSpan: 18/40 = 45, 7/40 = 17.5, 5/40
     * = 12.5 and 10/40 = 25. Each segment gets its colour, and the labels come from stringList.
     */
    public void initData() {

        ArrayList<ProgressItem> progressItemList = new ArrayList<>();

        ProgressItem mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = first / totalSpan * 100;
        Log.i("Progress", "" + mProgressItem.progressItemPercentage);
        mProgressItem.color = R.color.color1;
        progressItemList.add(mProgressItem);

        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = second / totalSpan * 100;
        mProgressItem.color = R.color.color2;
        progressItemList.add(mProgressItem);

        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = third / totalSpan * 100;
        mProgressItem.color = R.color.color3;
        progressItemList.add(mProgressItem);

        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = fourth / totalSpan * 100;
        mProgressItem.color = R.color.color4;
        progressItemList.add(mProgressItem);

        seekBar_bmi.initData(progressItemList, stringList);
        seekBar_bmi.invalidate();
    }

    /**
     * Opens the home screen without calling super, so this activity is not finished and stays on
     * the back stack. The toolbar arrow and the home button both come here.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), HomeActivityHome.class);
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * Play again opens the workout detail screen with no extras. A workout started from the multi
     * list instead reopens that list at the same position.
     */
    private void ContinueIntent() {
        Intent intent = new Intent(getApplicationContext(), HomeActivityWorkoutDetail.class);
        if (fromMulti) {
            intent = new Intent(getApplicationContext(), HomeActivityMultiWorkoutList.class);
            intent.putExtra(Utils.SEND_POS, getPos);
        }
        startActivity(intent);
    }

    @Override
    public void onPause() {
        interstitialCanceled = true;
        super.onPause();
    }
}
