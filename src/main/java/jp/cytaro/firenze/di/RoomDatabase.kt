/*
 * Holds Room schema migrations for three separate databases, grouped by name prefix:
 * INPUT_REPOSITORY (1 to 2), SHIFT_LOCAL_DB_DAO (1 through 9) and LOCAL_CONFIG_DAO (1 through 8).
 * Each object subclasses Migration with a from/to pair and runs raw SQL on the
 * SupportSQLiteDatabase that Room passes in. Room chains consecutive steps, so a shift database at
 * version 5 opened by code at version 9 runs 5_6, 6_7, 7_8 and 8_9 in that order. The tables that
 * result must match what Room derives from the entity classes, or Room rejects the schema when the
 * database is opened.
 */
package jp.cytaro.firenze.di

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates the comment-input table. The three-column primary key allows one stored input per
 * company, requirement and user, and IF NOT EXISTS makes the statement harmless when the table
 * already exists.
 */
val INPUT_REPOSITORY_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS shift_request_comment_inputs (`company_id` TEXT NOT NULL, `shift_request_requirement_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `user_input` TEXT NOT NULL, PRIMARY KEY(`company_id`, `shift_request_requirement_id`, `user_id`))")
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Empties fixed_shifts before the column is added, so every cached row is discarded on
        // upgrade. The ALTER alone would succeed, since memo is nullable and existing rows would
        // read NULL.
        database.execSQL("DELETE FROM `fixed_shifts`")
        database.execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `memo` TEXT DEFAULT NULL")
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Uses the same clear-then-add sequence as the 1-to-2 step: all fixed_shifts rows are
        // dropped before position is added.
        database.execSQL("DELETE FROM `fixed_shifts`")
        database.execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `position` TEXT DEFAULT NULL")
    }
}

/**
 * Adds shift-pattern support in one step: the same nine pattern columns on each of the three shift
 * tables, a pattern flag on requirements, and two new tables for the pattern list and per-shop
 * settings.
 */
val SHIFT_LOCAL_DB_DAO_MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.run {
            // SQLite's ALTER TABLE adds one column per statement, hence one call per column. Every
            // pattern column is nullable with a NULL default, so existing shift rows keep their
            // data and simply carry no pattern.
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `shift_pattern_id` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `shift_pattern_start_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `shift_pattern_end_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `shift_pattern_name` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `abbreviation` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `total_rest_time` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `display_order` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `pattern_created_at` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `unsubmitted_shifts` ADD COLUMN `pattern_updated_at` TEXT DEFAULT NULL")

            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `shift_pattern_id` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `shift_pattern_start_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `shift_pattern_end_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `shift_pattern_name` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `abbreviation` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `total_rest_time` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `display_order` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `pattern_created_at` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `fixed_shifts` ADD COLUMN `pattern_updated_at` TEXT DEFAULT NULL")

            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `shift_pattern_id` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `shift_pattern_start_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `shift_pattern_end_work_time` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `shift_pattern_name` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `abbreviation` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `total_rest_time` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `display_order` INTEGER DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `pattern_created_at` TEXT DEFAULT NULL")
            execSQL("ALTER TABLE `desired_shifts` ADD COLUMN `pattern_updated_at` TEXT DEFAULT NULL")

            // SQLite requires a non-null default when adding a NOT NULL column, so every existing
            // requirement row gets 0.
            execSQL("ALTER TABLE `shift_request_requirements` ADD COLUMN `enable_shift_pattern` INTEGER NOT NULL DEFAULT 0")
            // The pattern list is keyed by shop and pattern id, so a pattern id only has to be
            // unique within one shop. total_rest_time is its only nullable column. The
            // concatenated pieces have no spaces after the commas, which SQL accepts.
            execSQL("CREATE TABLE IF NOT EXISTS `shift_pattern_list` (`fs_shop_id` TEXT NOT NULL, `shift_pattern_id` INTEGER NOT NULL, `shift_pattern_name` TEXT NOT NULL, `abbreviation` TEXT NOT NULL, `shift_pattern_start_work_time` TEXT NOT NULL," +
                    "`shift_pattern_end_work_time` TEXT NOT NULL," +
                    "`total_rest_time` INTEGER DEFAULT NULL," +
                    "`display_order` INTEGER NOT NULL," +
                    "`pattern_created_at` TEXT NOT NULL," +
                    "`pattern_updated_at` TEXT NOT NULL, PRIMARY KEY(`fs_shop_id`, `shift_pattern_id`))")
            // Shop settings are keyed by id alone, so the key does not block two rows for the same
            // shop_id.
            execSQL("CREATE TABLE IF NOT EXISTS `shop_settings` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`company_id` TEXT NOT NULL, " +
                    "`shop_id` INTEGER NOT NULL, " +
                    "`fs_shop_id` TEXT NOT NULL, " +
                    "`enable_shift_pattern` INTEGER NOT NULL, " +
                    "`created_at` TEXT NOT NULL, " +
                    "`updated_at` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
        }
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Follows the same NOT NULL DEFAULT 0 pattern as the requirements flag: shop_settings rows
        // created at version 4 read 0 after the upgrade.
        database.execSQL(
            "ALTER TABLE `shop_settings` ADD COLUMN `enable_confirmation_shift_from_app` INTEGER " +
                "NOT NULL DEFAULT 0",
        )
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The composite key (id, company_id) lets the same id repeat across companies. deleted_at
        // is the only nullable column.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `company_shift_settings` (" +
                "`id` INTEGER NOT NULL, " +
                "`company_id` TEXT NOT NULL, " +
                "`term_start_month` INTEGER NOT NULL, " +
                "`term_start_day` INTEGER NOT NULL, " +
                "`beginning_of_week` INTEGER NOT NULL, " +
                "`enable_paid_holiday_from_app` INTEGER NOT NULL, " +
                "`enable_public_holiday_from_app` INTEGER NOT NULL, " +
                "`created_at` TEXT NOT NULL, " +
                "`updated_at` TEXT NOT NULL, " +
                "`deleted_at` TEXT DEFAULT NULL, " +
                "PRIMARY KEY(`id`, `company_id`))",
        )
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing company settings rows read 0 for the new flag.
        database.execSQL(
            "ALTER TABLE `company_shift_settings` ADD COLUMN `enable_regularly_shift` INTEGER " +
                "NOT NULL DEFAULT 0",
        )
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Holds one row per company, shop and day of week. day_of_week is stored as TEXT here but
        // as INTEGER in shift_auto_input_configs.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `regular_shift` (" +
                "`company_key` TEXT NOT NULL, " +
                "`shop_id` TEXT NOT NULL, " +
                "`day_of_week` TEXT NOT NULL, " +
                "`work_type` TEXT NOT NULL, " +
                "`start_work_time` TEXT, " +
                "`end_work_time` TEXT, " +
                "`shift_pattern_id` INTEGER, " +
                "`shift_pattern_name` TEXT, " +
                "`abbreviation` TEXT, " +
                "`shift_pattern_start_work_time` TEXT, " +
                "`shift_pattern_end_work_time` TEXT, " +
                "PRIMARY KEY(`company_key`, `shop_id`, `day_of_week`))",
        )
    }
}

val SHIFT_LOCAL_DB_DAO_MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuilds regular_shift by create, copy, drop and rename, the usual SQLite way to replace
        // a table's definition. The new table must exist and be filled before the old one is
        // dropped, or the rows are lost. The rename must come after the drop, because the name
        // regular_shift would otherwise clash.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `regular_shift_new` (" +
                "`company_key` TEXT NOT NULL, " +
                "`shop_id` TEXT NOT NULL, " +
                "`day_of_week` TEXT NOT NULL, " +
                "`work_type` TEXT NOT NULL, " +
                "`start_work_time` TEXT, " +
                "`end_work_time` TEXT, " +
                "`shift_pattern_id` INTEGER, " +
                "`shift_pattern_name` TEXT, " +
                "`abbreviation` TEXT, " +
                "`shift_pattern_start_work_time` TEXT, " +
                "`shift_pattern_end_work_time` TEXT, " +
                "PRIMARY KEY(`company_key`, `shop_id`, `day_of_week`))",
        )
        // Both sides list the columns by name, so the copy does not depend on column order in
        // either table. The new key matches the source's primary key, so no copied row can be
        // rejected as a duplicate.
        database.execSQL(
            "INSERT INTO `regular_shift_new` (" +
                "`company_key`, `shop_id`, `day_of_week`, `work_type`, " +
                "`start_work_time`, `end_work_time`, " +
                "`shift_pattern_id`, `shift_pattern_name`, `abbreviation`, " +
                "`shift_pattern_start_work_time`, `shift_pattern_end_work_time`) " +
                "SELECT " +
                "`company_key`, `shop_id`, `day_of_week`, `work_type`, " +
                "`start_work_time`, `end_work_time`, " +
                "`shift_pattern_id`, `shift_pattern_name`, `abbreviation`, " +
                "`shift_pattern_start_work_time`, `shift_pattern_end_work_time` " +
                "FROM regular_shift",
        )
        database.execSQL("DROP TABLE regular_shift")
        database.execSQL("ALTER TABLE regular_shift_new RENAME TO regular_shift")
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // active_shops is keyed by company_key and user_id, so a user has at most one active-shop
        // row per company.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `active_shops` (" +
                "`company_key` TEXT NOT NULL, " +
                "`user_id` TEXT NOT NULL, " +
                "`shop_id` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`role_id` TEXT NOT NULL, " +
                "`role` TEXT NOT NULL, " +
                "`member_id` TEXT NOT NULL, " +
                "PRIMARY KEY(`company_key`, `user_id`))",
        )
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Stores per-weekday auto-input settings for a user at a shop. Only the start and end
        // times are nullable; every other column must be set.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `shift_auto_input_configs` (" +
                "`company_key` TEXT NOT NULL, " +
                "`user_id` TEXT NOT NULL, " +
                "`shop_id` TEXT NOT NULL, " +
                "`day_of_week` INTEGER NOT NULL, " +
                "`is_unset` INTEGER NOT NULL, " +
                "`work_type` TEXT NOT NULL, " +
                "`start_work_time` TEXT, " +
                "`end_work_time` TEXT, " +
                "`created_at` TEXT NOT NULL, " +
                "`updated_at` TEXT NOT NULL, " +
                "PRIMARY KEY(`company_key`, `user_id`, `shop_id`, `day_of_week`))",
        )
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // shop_ids is kept in a single TEXT column, with one row per company and user.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `shift_vacancy_shop_filters` (" +
                "`company_id` TEXT NOT NULL, " +
                "`user_id` TEXT NOT NULL, " +
                "`shop_ids` TEXT NOT NULL, " +
                "PRIMARY KEY(`company_id`, `user_id`))",
        )
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite needs a non-null default to add a NOT NULL column, so existing active_shops rows
        // take the default given here.
        database.execSQL(
            "ALTER TABLE `active_shops` ADD COLUMN " +
                "`management_code` TEXT NOT NULL DEFAULT ''",
        )
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The column is nullable with a NULL default, so existing auto-input configs read NULL for
        // the pattern.
        database.execSQL("ALTER TABLE `shift_auto_input_configs` ADD COLUMN `shift_pattern_id` INTEGER DEFAULT NULL")
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Keyed by auth_uid alone, so each auth uid maps to a single registration row.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `registration_company` (" +
                "`auth_uid` TEXT NOT NULL, " +
                "`user_id` TEXT NOT NULL, " +
                "`company_key` TEXT NOT NULL, " +
                "`company_name` TEXT NOT NULL, " +
                "PRIMARY KEY(`auth_uid`))",
        )
    }
}

val LOCAL_CONFIG_DAO_MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `active_shops` ADD COLUMN `is_hq` INT NOT NULL DEFAULT 0",
        )
    }
}
