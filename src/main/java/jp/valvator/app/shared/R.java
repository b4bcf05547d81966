package jp.valvator.app.shared;

public final class R {
  private R() {
  }
}
