/*
 * Returns the PreAvatar view held by the module. Each request passes it through a null check that
 * throws a NullPointerException if the module was built with null.
 */
package com.brimetro.musicbee.di.module;

import com.brimetro.musicbee.contract.PreAvatarContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreAvatarModule_ProvidePreAvatarViewFactory implements Factory<PreAvatarContract.View> {
  private final PreAvatarModule module;

  public PreAvatarModule_ProvidePreAvatarViewFactory(PreAvatarModule module) {  
    this.module = module;
  }

  @Override
  public PreAvatarContract.View get() {  
    // The null check happens here, on each request, not in the module constructor; a null view
    // only fails once something asks for it.
    return Preconditions.checkNotNull(module.providePreAvatarView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreAvatarModule_ProvidePreAvatarViewFactory create(PreAvatarModule module) {  
    return new PreAvatarModule_ProvidePreAvatarViewFactory(module);
  }

  public static PreAvatarContract.View proxyProvidePreAvatarView(PreAvatarModule instance) {  
    return Preconditions.checkNotNull(instance.providePreAvatarView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
