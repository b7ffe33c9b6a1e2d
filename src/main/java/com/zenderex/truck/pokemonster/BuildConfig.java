package com.zenderex.truck.pokemonster;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("true");
}
