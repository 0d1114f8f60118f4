/*
 * LoadSir state page showing the custom layout; a reload tap shows a greeting toast and arms the
 * gift image to show another toast.
 */
package me.jessyan.armscomponent.commonres.callback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;

import me.jessyan.armscomponent.commonres.R;

public class CustomCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.public_layout_custom;
    }

    @Override
    protected boolean onReloadEvent(final Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p",
                Toast.LENGTH_SHORT).show();
        // Each reload replaces the gift's previous listener, so repeated reloads never stack
        // toasts.
        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // True tells LoadSir the reload was handled here.
        return true;
    }
}
