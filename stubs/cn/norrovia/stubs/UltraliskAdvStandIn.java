// Stand-in for the Ultralisk ad module, outside code that is not rebuilt here: it listens for
// the show event and answers with the ad callback, as the module would after an ad is shown.
package cn.norrovia.stubs;

import cn.norrovia.events.ULEventDispatcher;

import com.eclipsesource.json.JsonObject;

public class UltraliskAdvStandIn {

    public static JsonObject lastRequest;

    public static void register() {
        ULEventDispatcher.getInstance().addEventListener("eventShowUltraliskUrlAdv", 0, event -> {
            lastRequest = (JsonObject) event.data;
            ULEventDispatcher.getInstance().dispatchEventWith("eventShowUltraliskAdvCallBack",
                    "Url广告已展示:" + lastRequest.getString("param", ""));
        });
    }
}
