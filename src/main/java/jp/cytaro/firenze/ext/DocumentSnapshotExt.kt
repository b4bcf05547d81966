package jp.cytaro.firenze.ext

import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot

/** ローカル(サーバーにまだ書き込まれていないもの)の更新日時はfirebaseServerがnullになるので推定値を取得 */
fun DocumentSnapshot.getTimestampOrEstimate(field: String) =
    getTimestamp(field, DocumentSnapshot.ServerTimestampBehavior.ESTIMATE)
