package jp.valvator.app.shared

/*
* ビルドファイルの設定を読み込む
* FLAVOR: development, staging, production
*/
object BuildKonfig {
    /**
     * Fixed to "production", so getBasePath always returns the production host and HTTP body
     * logging stays off.
     */
    val FLAVOR = "production"
}
