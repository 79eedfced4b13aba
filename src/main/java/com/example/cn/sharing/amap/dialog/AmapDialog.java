/*
 * Offers route planning from the user's coordinates to a target in AMap or Baidu Maps.
 * setCustomView lays out dialog_choice at full width and builds a route URI for each of the two
 * rows from the stored coordinates and the URI-encoded address. bind hides a row whose app is not
 * installed; a tap on a shown row dismisses the dialog and opens that URI in that package only.
 * The cancel row only dismisses the dialog.
 */
package com.example.cn.sharing.amap.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.cn.sharing.R;
import com.example.cn.sharing.commonBaseDialog.BaseDialog;
import com.example.cn.sharing.zzc.util.GlobalUtil;

/**
 * Navigation from the user's position (myLat, myLon) to the target through an installed map app.
 */
public class AmapDialog extends BaseDialog {

    /**
     * These package names are checked for installation and then set on the launch Intent.
     */
    private static final String AMAP = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private final double mMyLat;
    private final double mMyLon;
    private final LatLng mTarget;
    private final String mAddress;

    public AmapDialog(Context context, double myLat, double myLon, LatLng target, String address) {
        super(context, R.style.DialogStyle);
        // Pins the dialog to the bottom of the screen; the full width is set later, in
        // setCustomView.
        getWindow().setGravity(Gravity.BOTTOM);
        mMyLat = myLat;
        mMyLon = myLon;
        mTarget = target;
        mAddress = address;
    }

    @Override
    protected void setCustomView() {
        setContentView(R.layout.dialog_choice);
        // full width: only after the content is set, which sizes a dialog window to its content
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bind((TextView) findViewById(R.id.tv_first), "高德地图", AMAP, "amapuri://route/plan/?sourceApplication="
                + getContext().getPackageName() + "&slat=" + mMyLat + "&slon=" + mMyLon + "&sname=我的位置&dlat="
                + mTarget.latitude + "&dlon=" + mTarget.longitude + "&dname=" + Uri.encode(mAddress) + "&dev=0&t=0");
        // Baidu is told through coord_type that the coordinates are GCJ-02, the same values sent
        // to AMap; for example myLat 30.5 and myLon 114.3 give origin=latlng:30.5,114.3.
        bind((TextView) findViewById(R.id.tv_second), "百度地图", BAIDU, "baidumap://map/direction?origin=latlng:"
                + mMyLat + "," + mMyLon + "|name:我的位置&destination=latlng:" + mTarget.latitude + ","
                + mTarget.longitude + "|name:" + Uri.encode(mAddress) + "&coord_type=gcj02&mode=driving&src="
                + getContext().getPackageName());
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    // an app that isn't installed has no row
    private void bind(TextView view, String label, final String pkg, final String uri) {
        view.setText(label);
        // When neither package is installed, both rows are gone and only the cancel row stays.
        view.setVisibility(GlobalUtil.isAvilible(getContext(), pkg) ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                // Limits the Intent to the chosen app, so the URI is not offered to other
                // handlers.
                intent.setPackage(pkg);
                getContext().startActivity(intent);
            }
        });
    }
}
