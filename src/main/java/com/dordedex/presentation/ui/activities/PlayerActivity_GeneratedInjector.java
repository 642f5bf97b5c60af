package com.dordedex.presentation.ui.activities;

/**
 * Hilt's activity component implements this to fill PlayerActivity's injected fields.
 */
public interface PlayerActivity_GeneratedInjector {
  /** Injects members into the given {@link PlayerActivity}.*/
  void injectPlayerActivity(PlayerActivity activity);
}
