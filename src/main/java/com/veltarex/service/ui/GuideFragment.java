/*
 * Full-screen, frameless dialog that shows a guide image decoded from imageRes, stretched to one
 * screen dimension with its aspect ratio kept. The neighbouring text views are painted with
 * bgColor, and layoutMode decides which of them takes the leftover space. onCreate picks the
 * fullscreen style and onActivityCreated clears the window background and makes the window fill
 * the screen. initViews does the sizing and attaches a DismissClickListener to the root layout.
 */
package com.veltarex.service.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltarex.service.R;

import g.api.tools.GenericTypeUtils;

public class GuideFragment extends DialogFragment {
    private int imageRes;
    private int bgColor;
    private int layoutMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame combined with the fullscreen theme, so only the inflated layout is visible.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_Fullscreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // remove background for current DialogFragment window.
        final Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // -1 is MATCH_PARENT for both width and height, letting the dialog window cover the whole
        // screen.
        dialogWindow.setLayout(-1, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_guide, container, false);
        initViews(v);
        return GenericTypeUtils.wrapView(v);
    }

    private void initViews(View v) {
        Bitmap image = BitmapFactory.decodeResource(getResources(), imageRes);
        // If decoding yields null, the view is returned unconfigured, with no click listener,
        // image, sizing or background colours.
        if (image == null) {
            return;
        }
        ((LinearLayout) v.findViewById(R.id.root_layout))
                .setOnClickListener(new DismissClickListener(this));
        ImageView imageView = (ImageView) v.findViewById(R.id.guide_image);
        TextView left = (TextView) v.findViewById(R.id.guide_left);
        TextView right = (TextView) v.findViewById(R.id.guide_right);
        TextView top = (TextView) v.findViewById(R.id.guide_top);
        TextView bottom = (TextView) v.findViewById(R.id.guide_bottom);
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageView
                .getLayoutParams();
        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) left
                .getLayoutParams();
        LinearLayout.LayoutParams rightParams = (LinearLayout.LayoutParams) right
                .getLayoutParams();
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) top
                .getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) bottom
                .getLayoutParams();
        // Screen size in pixels, with the status bar subtracted from the height; the image is
        // scaled against these values.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        height -= GenericTypeUtils.getStatusBarHeight(getActivity());
        int imgWidth = image.getWidth();
        int imgHeight = image.getHeight();
        // Modes 0 and 1 fill the height and give the spare space to the bottom or top view. Modes
        // 2 and 3 fill the width and give it to the right or left view. Any other value leaves the
        // XML sizes and weights unchanged.
        switch (layoutMode) {
        case 0:
            bottomParams.weight = 1;
            // Multiplying by 1.0 first makes the whole expression double, so the ratio is
            // truncated only by the final cast. For example, height 1848 and a 720x1280 image give
            // 1848*720/1280 = 1039.5, stored as 1039.
            imageLayoutParams.width = (int) (1.0 * height * imgWidth / imgHeight);
            imageLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            break;
        case 1:
            topParams.weight = 1;
            imageLayoutParams.width = (int) (1.0 * height * imgWidth / imgHeight);
            imageLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            break;
        case 2:
            rightParams.weight = 1;
            imageLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // Height follows the image's aspect ratio at full screen width. For example, width
            // 1080 and an 800x400 image give 1080*400/800 = 540.
            imageLayoutParams.height = (int) (1.0 * width * imgHeight / imgWidth);
            break;
        case 3:
            leftParams.weight = 1;
            imageLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            imageLayoutParams.height = (int) (1.0 * width * imgHeight / imgWidth);
            break;
        }
        imageView.setImageBitmap(image);
        // All four text views get the same colour so the space around the image matches the
        // guide's background.
        left.setBackgroundColor(bgColor);
        right.setBackgroundColor(bgColor);
        top.setBackgroundColor(bgColor);
        bottom.setBackgroundColor(bgColor);
    }
}
