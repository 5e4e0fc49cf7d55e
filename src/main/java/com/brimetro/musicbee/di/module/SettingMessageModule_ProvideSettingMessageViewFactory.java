/*
 * Gives Dagger the SettingMessage view held by the module. It checks the view for null on each
 * request and throws a NullPointerException with the message shown if it is missing.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.SettingMessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingMessageModule_ProvideSettingMessageViewFactory implements Factory<SettingMessageContract.View> {
  private final SettingMessageModule module;

  public SettingMessageModule_ProvideSettingMessageViewFactory(SettingMessageModule module) {  
    this.module = module;
  }

  @Override
  public SettingMessageContract.View get() {  
    // A null passed to the module constructor is not caught until this point, when the view is
    // first asked for.
    return Preconditions.checkNotNull(module.provideSettingMessageView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SettingMessageModule_ProvideSettingMessageViewFactory create(SettingMessageModule module) {  
    return new SettingMessageModule_ProvideSettingMessageViewFactory(module);
  }

  public static SettingMessageContract.View proxyProvideSettingMessageView(SettingMessageModule instance) {  
    return Preconditions.checkNotNull(instance.provideSettingMessageView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
