/*
 * Turns an AttributeParser from providers2 into a new providers-package Component on each get. The
 * factory keeps only the source. provide builds a Component directly from a parser that is already
 * at hand.
 */
package com.bitmovin.player.core.providers;

import binding.InstanceFactory;
import com.bitmovin.player.core.providers2.AttributeParser;
import supply.InstanceSource;

public final class ComponentFactory implements InstanceFactory<Component> {
  private final InstanceSource<AttributeParser> componentProvider;

  public ComponentFactory(InstanceSource<AttributeParser> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public Component get() {
    return provide(componentProvider.get());
  }

  public static ComponentFactory create(InstanceSource<AttributeParser> componentProvider) {
    return new ComponentFactory(componentProvider);
  }

  public static Component provide(AttributeParser componentProvider) {
    return new Component(componentProvider);
  }
}
