/*
 * Plain stand-in for the Meiqia customer-service chat SDK (com.meiqia.meiqiasdk), a service this project
 * does not rebuild. Only the members this app calls.
 *
 * MQConversationActivity: the chat screen. With no chat service behind it, it shows who the customer is
 * and that online service is not available, and closes on a tap. (Declared in the app's manifest, as the
 * SDK's own manifest would.)
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Map;

public class MQConversationActivity extends Activity {

    public static final String CUSTOMIZED_ID = "customizedId";
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("在线客服暂不可用");
        String customizedId = getIntent().getStringExtra(CUSTOMIZED_ID);
        if (customizedId != null) {
            text.append("\n\n客户：").append(customizedId);
        }
        Object clientInfo = getIntent().getSerializableExtra(CLIENT_INFO);
        if (clientInfo instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) clientInfo).entrySet()) {
                text.append('\n').append(entry.getKey()).append('：').append(entry.getValue());
            }
        }
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
    }
}
