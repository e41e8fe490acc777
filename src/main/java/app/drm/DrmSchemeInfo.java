package app.drm;

import decoder.CryptoConfig;

import java.util.UUID;

import playerutil.PlayerUtil;

/**
 * Immutable holder of a DRM scheme UUID, its init data bytes and a multi-session flag, plus a
 * static flag that is true only for two Amazon device models.
 */
public final class DrmSchemeInfo implements CryptoConfig {

    public static final boolean isAmazonFireTv =
        "Amazon".equals(PlayerUtil.MANUFACTURER)
            && ("AFTM".equals(PlayerUtil.MODEL) || "AFTB".equals(PlayerUtil.MODEL));

  /* Fields */
  public final UUID uuid;
  public final boolean multiSession;

  public final byte[] initData;

  /* Constructor */
  public DrmSchemeInfo(
      UUID uuid,
      byte[] initData,
      boolean multiSession) {

    this.uuid = uuid;
    this.initData = initData;
    this.multiSession = multiSession;
  }


}
