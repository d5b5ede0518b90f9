/*
 * Provider that returns the AdEventSender held by a Topic, reading it from the topic again on
 * every get() call instead of caching it.
 */
package com.bitmovin.player.core.modules;

import com.bitmovin.player.core.impression.AdEventSender;

public final class ConfigProvider2 implements bg.b_2 {
    private final Topic source;

    public ConfigProvider2(Topic topic) {
        this.source = topic;
    }

    public static ConfigProvider2 create(Topic topic) {
        return new ConfigProvider2(topic);
    }

    public static AdEventSender extractConfig(Topic topic) {
        return topic.getEventSender();
    }

    @Override // jh.a
    public AdEventSender get() {
        return extractConfig(this.source);
    }
}
