/*
 * Holds the Room schema migrations for database versions 40 through 72, together with the SQL and
 * cursor-copy helpers they call. Each Migration object's migrate runs one or more helpers. Most
 * run inside a try/catch that logs the failure and returns, so a failed step leaves the schema as
 * far as its statements got rather than aborting the upgrade. Simple steps add nullable columns
 * with ALTER TABLE. The 61-to-62 and 63-to-64 steps instead read old cart tables through cursors,
 * build new rows as ContentValues, drop and recreate tables, and derive a single global_cart row
 * from whichever cart holds data. Several helpers depend on call order, because they read columns
 * that a later helper drops or replaces. Some failure paths empty cart tables or clear fields on
 * the UserSession singleton.
 */
package com.calteria.database.room

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calteria.database.room.converters.DiscountOptionsListConverter
import com.calteria.database.room.converters.HashMapConverter
import com.calteria.pojo.Addresses
import com.calteria.pojo.cart.CartItem
import com.calteria.pojo.sku.AddOn
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.SkuStoreScreenData
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import com.calteria.utils.CalteriaUtils
import com.calteria.utils.UserSession
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.moshi.JsonReader
import `in`.calteria.checkout.pojo.mobius.CheckoutPageScreenData
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.CartType
import `in`.calteria.store.data.Location
import `in`.calteria.store.data.StoreScreenData
import `in`.calteria.task.TaskSession
import java.lang.reflect.Type
import logging.CrashlyticsLogger
import okio.Buffer
import logging.AppLogger
import app.serialization.AddressesJson
import app.serialization.ProductItemJson

/**
 * Being a Kotlin object, it has a single instance. Its private Migration vals are built once, on
 * first access, and then shared by every caller of the getters below.
 */
object CalteriaRoomDatabaseHelper {
    /**
     * Each getter has no backing field and only returns one private Migration object, reading the
     * val at call time. Listing the getters before the objects they return therefore causes no
     * uninitialized read while the object is set up. Versions 40 to 43 each jump straight to 44,
     * and every later object steps up by exactly one version.
     */
    val migration40To44: Migration get() = MIGRATION_40_44
    val migration41To44: Migration get() = MIGRATION_41_44
    val migration42To44: Migration get() = MIGRATION_42_44
    val migration43To44: Migration get() = MIGRATION_43_44
    val migration44To45: Migration get() = MIGRATION_44_45
    val migration45To46: Migration get() = MIGRATION_45_46
    val migration46To47: Migration get() = MIGRATION_46_47
    val migration47To48: Migration get() = MIGRATION_47_48
    val migration48To49: Migration get() = MIGRATION_48_49
    val migration49To50: Migration get() = MIGRATION_49_50
    val migration50To51: Migration get() = MIGRATION_50_51
    val migration51To52: Migration get() = MIGRATION_51_52
    val migration52To53: Migration get() = MIGRATION_52_53
    val migration53To54: Migration get() = MIGRATION_53_54
    val migration54To55: Migration get() = MIGRATION_54_55
    val migration55To56: Migration get() = MIGRATION_55_56
    val migration56To57: Migration get() = MIGRATION_56_57
    val migration57To58: Migration get() = MIGRATION_57_58
    val migration58To59: Migration get() = MIGRATION_58_59
    val migration59To60: Migration get() = MIGRATION_59_60
    val migration60To61: Migration get() = MIGRATION_60_61
    val migration61To62: Migration get() = MIGRATION_61_62
    val migration62To63: Migration get() = MIGRATION_62_63
    val migration63To64: Migration get() = MIGRATION_63_64
    val migration64To65: Migration get() = MIGRATION_64_65

    /**
     * From the 60-to-61 step on, the migrations log through CrashlyticsLogger instead of
     * AppLogger. The 71-to-72 step has no try of its own and relies on its helper to catch.
     */
    val migration65To66: Migration get() = MIGRATION_65_66
    val migration66To67: Migration get() = MIGRATION_66_67
    val migration67To68: Migration get() = MIGRATION_67_68
    val migration68To69: Migration get() = MIGRATION_68_69
    val migration69To70: Migration get() = MIGRATION_69_70
    val migration70To71: Migration get() = MIGRATION_70_71
    val migration71To72: Migration get() = MIGRATION_71_72

    /**
     * Creates product_item in the column layout reached at version 44. Later migrations extend it
     * only with ALTER TABLE ADD, so changing this column list changes only the layout given to
     * databases coming from 40 to 43. skuId is the primary key, so at most one row exists per
     * skuId. IF NOT EXISTS makes the call a no-op while the table is still present, which is why
     * the 40-to-43 migrations drop it first.
     */
    private fun createProductItemTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `product_item` ( `isCalteriaCashExemptedSku` INTEGER,`isOfferExemptedSku` INTEGER, `extraMetaSkuInformation` TEXT, `type` TEXT, `selected` INTEGER, `eligibility` INTEGER, `offerInfo` TEXT, `skuId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `dzid` TEXT, `category` TEXT, `subCategory` TEXT, `variantPriceCalcType` TEXT, `addOnPriceCalcType` TEXT, `subcategoryHeaderVisible` INTEGER, `itemPackagingType` TEXT, `itemIsSpicy` TEXT, `preparationStyle` TEXT, `recommended` TEXT, `defaultQuantity` INTEGER, `subTitle` TEXT, `quantity` INTEGER NOT NULL, `unitPrice` INTEGER NOT NULL, `unitQuantity` TEXT, `quantityUnitName` TEXT, `searchLabel` TEXT, `unitPriceText` TEXT, `itemHeader` TEXT, `foodType` TEXT, `imageUrl` TEXT, `showPlaceholderThumbnail` INTEGER, `hasDefaultVariant` INTEGER, `prescriptionRequired` INTEGER, `screenTag` TEXT, `idx` TEXT, `sourceString` TEXT, `customizationData` TEXT, `latestVariant` TEXT, `maxQuantityAllowed` INTEGER, `showDetail` INTEGER, `itemInStock` INTEGER, `detailsJson` TEXT, `layoutType` TEXT, `productType` TEXT, `originalPrice` INTEGER, `originalPriceText` TEXT, `selectDefaultCustomization` INTEGER, `flatVariants` TEXT, `flatAddons` TEXT, `uiCategory` TEXT, `highlightText` TEXT, `marketPrice` INTEGER, `sellingPrice` INTEGER, `discountOptions` TEXT,PRIMARY KEY(`skuId`))")
    }

    /**
     * Creates runners with locationLastUpdated already included. A database that gets this table
     * through the 56-to-57 step therefore meets a duplicate column when 57-to-58 adds that column
     * again, and addRunnerLocationLastUpdatedColumn catches that case.
     */
    private fun createRunnersTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `runners` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `state` TEXT NOT NULL, `lastKnownPartnerLocation` TEXT, `locationLastUpdated` INTEGER, PRIMARY KEY(`id`))")
    }

    /**
     * track_info and track_eta_card share one shape keyed by task_id. Each holds at most one row
     * per task, with its version, type and data text.
     */
    private fun createTrackInfoTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `track_info` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))")
    }

    /**
     * Added by the 60-to-61 step, with the same column layout as track_info.
     */
    private fun createTrackEtaCardTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `track_eta_card` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))")
    }

    /**
     * Keyed by widget_id, so storing a widget under an id that is already present needs a replace
     * or an update rather than a plain insert.
     */
    private fun createWidgetsTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `widgets_table` (`widget_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `widget` TEXT NOT NULL, PRIMARY KEY(`widget_id`))")
    }

    /**
     * Creates orders keyed by taskId, with many NOT NULL columns. The 59-to-60 step later appends
     * scheduleInfoData, so this statement stays at the version-57 layout.
     */
    private fun createOrdersTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`taskId` TEXT NOT NULL, `iconUrl` TEXT, `orderTitle` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `pickupLocations` TEXT NOT NULL, `dropLocations` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `isPillionTask` INTEGER NOT NULL, `state` TEXT NOT NULL, `activeScreen` TEXT NOT NULL, `itemList` TEXT, `itemCount` INTEGER, `paymentStatus` TEXT NOT NULL, `invoice` TEXT NOT NULL, `partnerConversationId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageTime` INTEGER, `partnerConversation` TEXT NOT NULL, `merchantAwaitingConfirmationPending` INTEGER NOT NULL, `merchantAwaitingConfirmationUrl` TEXT, `ratingExpiryTime` INTEGER, `runnerId` TEXT, `canReorder` INTEGER NOT NULL, `eventMeta` TEXT, `version` INTEGER NOT NULL, `searchString` TEXT NOT NULL, `nextPage` TEXT, `pillionDisplayState` TEXT, `loaderShown` INTEGER NOT NULL, PRIMARY KEY(`taskId`))")
    }

    /**
     * live_page_states has a composite primary key, so one identifier may appear once per
     * page_type. screen_state is appended by the 59-to-60 step.
     */
    private fun createLivePageStatesTable(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_page_states` (`identifier` TEXT NOT NULL, `page_type` TEXT NOT NULL, `screen_layout_data` TEXT, `widget_ids` TEXT NOT NULL, `layout_version` INTEGER NOT NULL, PRIMARY KEY(`identifier`, `page_type`))")
    }

    /**
     * Dropping first makes this a reset: every existing global_cart row is discarded. The error
     * paths in createGlobalCartFromCarts rely on that to start from an empty table. The table
     * created here has only cart_id and cart_type; task_id, coupon_id, coupon_code and
     * is_cart_origin_marketplace come from later ALTER steps.
     */
    private fun createGlobalCartTable(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `global_cart`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `global_cart` (`cart_id` TEXT NOT NULL, `cart_type` TEXT NOT NULL, PRIMARY KEY(`cart_id`))")
    }

    /**
     * The DROP has no IF EXISTS, so this raises SQLiteException when pnd_cart is absent. When
     * called from migratePndCart's catch block, that exception escapes the block and reaches the
     * 61-to-62 migration's handler. The new layout holds tag, subTag, funnelId, displayTitle and
     * type as separate columns instead of the pndAction text read from the old table.
     */
    private fun createPndCartTable(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `pnd_cart`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `pnd_cart` (`uid` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `instructions` TEXT, `timestamp` TEXT, `otp_required` INTEGER NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))")
    }

    /**
     * As in createPndCartTable, the DROP lacks IF EXISTS and throws when others_cart is missing.
     * The new layout stores, as separate columns, the fields that migrateOthersCart pulls out of
     * the old otherAction JSON.
     */
    private fun createOthersCartTable(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE `others_cart`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `others_cart` (`uid` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `todo_list` TEXT, `timeStamp` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `pageType` TEXT, `pageData` TEXT, `shouldNotCreateCart` INTEGER, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))")
    }

    /**
     * Drops and recreates sku_cart with store_dzid as primary key, so any earlier rows are
     * discarded and each store can hold one row. This version-62 layout includes task_id, which
     * recreateSkuCartWithBackup leaves out when it rebuilds the table at 63-to-64. Discount
     * options have two columns, discount_options and discountOptions, and
     * migrateCartItemsToSkuCart writes the same string to both.
     */
    private fun createSkuCartTable(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `sku_cart`")
        db.execSQL("CREATE TABLE IF NOT EXISTS `sku_cart` (`global_cart_id` TEXT NOT NULL, `store_dzid` TEXT NOT NULL, `screen_title` TEXT NOT NULL, `sku_meta_string` TEXT, `source` TEXT NOT NULL, `discount_options` TEXT, `meta_string_hash` TEXT, `secondary_subtag` TEXT NOT NULL, `store_name` TEXT NOT NULL, `task_id` TEXT NOT NULL, `task_tag` TEXT, `task_sub_tag` TEXT, `task_funnel_id` TEXT NOT NULL, `parent_task_id` TEXT, `task_global_tag` TEXT NOT NULL, `task_address` TEXT NOT NULL, `discountOptions` TEXT, `landingFrom` TEXT, `subTag` TEXT, `searchText` TEXT, `prevPageStockOutLevel` TEXT, `iconReferenceId` TEXT, `dzid` TEXT, PRIMARY KEY(`store_dzid`))")
    }

    /**
     * There is no DROP here, so an existing sampling_cart_item table keeps its rows. uid is the
     * key; rank and offer_amount are appended by the 68-to-69 step.
     */
    private fun createSamplingCartItemTable(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `sampling_cart_item` (`uid` TEXT NOT NULL, `dzid` TEXT, `subtag` TEXT, `time_stamp` TEXT NOT NULL, `image_url` TEXT, `is_un_selected` INTEGER, `item_price` TEXT, `item_price_text` TEXT, `item_price_color` TEXT, `strikeoff_price_text` TEXT, `strikeoff_price_color` TEXT, `item_type` TEXT, `name` TEXT, `description` TEXT, `quantity` INTEGER, `sku_id` TEXT, `offer_id` TEXT, `is_in_repeat_mode` INTEGER, `external_item_id` TEXT, PRIMARY KEY(`uid`))")
    }

    /**
     * The backup table is the new cart_item layout. Rows are keyed by id and productHash together,
     * so one id can hold several rows that differ only in hash. Dropping first means the second
     * call in migrateCartItemToBackup's failure path throws away any rows copied before the
     * failure.
     */
    private fun createCartItemBackupTable(database: SupportSQLiteDatabase) {
        database.execSQL("DROP TABLE IF EXISTS `cart_item_backup`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `cart_item_backup` (`id` TEXT NOT NULL, `dzid` TEXT NOT NULL, `skuId` TEXT, `product` TEXT, `count` INTEGER, `amount` INTEGER, `offerAmount` INTEGER, `order` INTEGER, `variants` TEXT, `addons` TEXT, `productHash` INTEGER NOT NULL, `isInRepeatMode` INTEGER NOT NULL, `updatedTimeStamp` INTEGER, `isNonCatalogue` INTEGER, `comboTitle` TEXT, `comboSubtitle` TEXT, `externalItemId` TEXT, PRIMARY KEY(`id`, `productHash`))")
    }

    // region migration
    private val MIGRATION_40_44 = object : Migration(40, 44) {
        // product_item is dropped and rebuilt rather than altered, so every stored product row is
        // lost on this path. The DROP has no IF EXISTS. If the table is missing, the
        // SQLiteException skips createProductItemTable and is logged, and migrate returns with no
        // product_item table.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `product_item`")
                createProductItemTable(database)
                AppLogger.info("Successful to migrate from database version 40 to version 44")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 40 to version 44")
            }
        }
    }

    private val MIGRATION_41_44 = object : Migration(41, 44) {
        // Same drop-and-rebuild as the 40-to-44 step, one object per start version. The catch
        // handles only SQLiteException, so any other exception type propagates out of migrate.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `product_item`")
                createProductItemTable(database)
                AppLogger.info("Successful to migrate from database version 41 to version 44")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 41 to version 44")
            }
        }
    }

    private val MIGRATION_42_44 = object : Migration(42, 44) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `product_item`")
                createProductItemTable(database)
                AppLogger.info("Successful to migrate from database version 42 to version 44")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 42 to version 44")
            }
        }
    }

    private val MIGRATION_43_44 = object : Migration(43, 44) {
        // Version 43 gets the same rebuild. Because the target is 44 here too, the result matches
        // createProductItemTable exactly, with none of the columns that later ALTER steps add.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                database.execSQL("DROP TABLE `product_item`")
                createProductItemTable(database)
                AppLogger.info("Successful to migrate from database version 43 to version 44")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 43 to version 44")
            }
        }
    }

    private val MIGRATION_44_45 = object : Migration(44, 45) {
        // From here on, steps add columns to tables that already exist. ALTER TABLE ADD gives
        // every existing row NULL in the new column unless a default is declared.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemAgeRestrictedColumn(database)
                AppLogger.info("Successful to migrate from database version 44 to version 45")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 44 to version 45")
            }
        }
    }

    private val MIGRATION_45_46 = object : Migration(45, 46) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemCurrentStoreName(database)
                AppLogger.info("Successful to migrate from database version 45 to version 46")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 45 to version 46")
            }
        }
    }

    private val MIGRATION_46_47 = object : Migration(46, 47) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemStoreDetailsData(database)
                AppLogger.info("Successful to migrate from database version 46 to version 47")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 46 to version 47")
            }
        }
    }

    private val MIGRATION_47_48 = object : Migration(47, 48) {
        // Two columns are added in sequence. If the first ALTER fails, the second never runs, and
        // the single catch logs both as one failure.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemWidgetColumns(database)
                AppLogger.info("Successful to migrate from database version 47 to version 48")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException in migrate from database version 47 to version 48")
            }
        }
    }

    private val MIGRATION_48_49 = object : Migration(48, 49) {
        // otp_required is added NOT NULL with default 0, so every existing pnd row reads 0. SQLite
        // accepts a NOT NULL column in ALTER TABLE only when a non-null default is given.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addPndOtpRequiredColumn(database)
                AppLogger.info("Successfully migrated from database version 48 to version 49")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 48 to version 49")
            }
        }
    }

    private val MIGRATION_49_50 = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemComboProperties(database)
                AppLogger.info("Successfully migrated from database version 49 to version 50")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 49 to version 50")
            }
        }
    }

    private val MIGRATION_50_51 = object : Migration(50, 51) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemStorePosition(database)
                AppLogger.info("Successfully migrated from database version 50 to version 51")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 50 to version 51")
            }
        }
    }

    private val MIGRATION_51_52 = object : Migration(51, 52) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemCategoryImageUrl(database)
                AppLogger.info("Successfully migrated from database version 51 to version 52")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 51 to version 52")
            }
        }
    }

    private val MIGRATION_52_53 = object : Migration(52, 53) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemSubTag(database)
                AppLogger.info("Successfully migrated from database version 52 to version 53")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 52 to version 53")
            }
        }
    }

    private val MIGRATION_53_54 = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemSkuTagImageUrl(database)
                AppLogger.info("Successfully migrated from database version 53 to version 54")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 53 to version 54")
            }
        }
    }

    private val MIGRATION_54_55 = object : Migration(54, 55) {
        // The sampling cart table is created with IF NOT EXISTS and no DROP, so running this step
        // against a database that already has the table keeps its rows.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                createSamplingCartItemTable(database)
                AppLogger.info("Successfully migrated from database version 54 to version 55")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 54 to version 55")
            }
        }
    }

    private val MIGRATION_55_56 = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemLastStateColumn(database)
                AppLogger.info("Successfully migrated from database version 55 to version 56")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 55 to version 56")
            }
        }
    }

    private val MIGRATION_56_57 = object : Migration(56, 57) {
        // Five tables are created in this fixed order inside one try, so a failure in any of them
        // skips the rest. For example, a failing orders statement leaves runners and track_info
        // uncreated while widgets_table and live_page_states exist.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                createWidgetsTable(database)
                createLivePageStatesTable(database)
                createOrdersTable(database)
                createRunnersTable(database)
                createTrackInfoTable(database)
                AppLogger.info("Successfully migrated from database version 56 to version 57")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 56 to version 57")
            }
        }
    }

    private val MIGRATION_57_58 = object : Migration(57, 58) {
        // The helper catches every SQLiteException from its single ALTER itself, so this outer
        // catch never sees one from that statement. The success message is logged even when the
        // column already existed.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addRunnerLocationLastUpdatedColumn(database)
                AppLogger.info("Successfully migrated from database version 57 to version 58")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 57 to version 58")
            }
        }
    }

    private val MIGRATION_58_59 = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemPdpColumns(database)
                AppLogger.info("Successfully migrated from database version 58 to version 59")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 58 to version 59")
            }
        }
    }

    private val MIGRATION_59_60 = object : Migration(59, 60) {
        // addOfferAmountColumns alters four tables, so this step expects cart_item, product_item,
        // live_page_states and orders to exist. The first missing table stops the remaining
        // ALTERs.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addOfferAmountColumns(database)
                AppLogger.info("Successfully migrated from database version 59 to version 60")
            } catch (se: SQLiteException) {
                AppLogger.error(se, "SQLiteException while migrating from database version 59 to version 60")
            }
        }
    }

    /**
     * The offerAmount column added here on cart_item is read later by migrateCartItemToBackup
     * through getColumnIndexOrThrow, so the 61-to-62 copy depends on it.
     */
    private fun addOfferAmountColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `cart_item` ADD `offerAmount` INTEGER")
        database.execSQL("ALTER TABLE `product_item` ADD `offerAmount` INTEGER")
        database.execSQL(
            "ALTER TABLE `live_page_states` ADD `screen_state` TEXT"
        )
        database.execSQL("ALTER TABLE `orders` ADD `scheduleInfoData` TEXT")
    }

    private fun addProductItemPdpColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `isPdpEnabled` INTEGER")
        database.execSQL("ALTER TABLE `product_item` ADD `isAddToCartDisabled` INTEGER")
        database.execSQL("ALTER TABLE `product_item` ADD `alertInfo` TEXT")
    }

    /**
     * Runs its own try so that a duplicate-column SQLiteException is logged and ignored; that case
     * is expected when runners was created with this column already. Any SQLiteException from this
     * ALTER is treated the same way, not only the duplicate case.
     */
    private fun addRunnerLocationLastUpdatedColumn(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE `runners` ADD `locationLastUpdated` INTEGER")
        } catch (se: SQLiteException) {
            AppLogger.error(se, "Could not add locationLastUpdated, already exists. Ignore the error")
        }
    }

    private fun addProductItemLastStateColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView` INTEGER")
    }

    private fun addProductItemSkuTagImageUrl(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `skuTagImageUrl` TEXT")
    }

    private fun addProductItemSubTag(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `subTag` TEXT")
    }

    private fun addProductItemCategoryImageUrl(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `categoryImageUrl` TEXT")
    }

    private fun addProductItemStorePosition(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `storePosition` TEXT")
    }

    private fun addProductItemComboProperties(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `comboProperties` TEXT")
    }

    private fun addPndOtpRequiredColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `pnd_cart` ADD `otp_required` INTEGER NOT NULL default 0")
    }

    private fun addProductItemWidgetColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `currentWidgetType` TEXT")
        database.execSQL("ALTER TABLE `product_item` ADD `currentWidgetName` TEXT")
    }

    private val MIGRATION_60_61 = object : Migration(60, 61) {
        // Failures here are reported through CrashlyticsLogger with the exception text appended to
        // the message. The earlier AppLogger calls instead pass the exception as an argument.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                createTrackEtaCardTable(database)
                AppLogger.info("Successfully migrated from database version 60 to version 61")
            } catch (se: SQLiteException) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database version 60 to version 61, - $se")
            }
        }
    }

    private val MIGRATION_61_62 = object : Migration(61, 62) {
        // The order of these calls is required. migrateCartItemsToSkuCart reads buyFinalConfData,
        // storeScreenData and storeName from the old cart_item, and migrateCartItemToBackup then
        // replaces that table with one lacking those columns. createGlobalCartFromCarts runs last
        // because it counts rows in the rebuilt sku_cart, pnd_cart and others_cart. Each helper
        // catches its own errors, but an exception thrown from a helper's catch block lands here
        // and skips every later helper.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                migrateCartItemsToSkuCart(database)
                migrateCartItemToBackup(database)
                migratePndCart(database)
                migrateOthersCart(database)
                createGlobalCartFromCarts(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 61 to version 62")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database version 61 to version 62 - $e")
            }
        }
    }

    private val MIGRATION_62_63 = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // If sku_cart is missing, its SQLiteException reaches this catch. task_id is then
                // never added to pnd_cart and others_cart, and populateGlobalCart reads that
                // column in the 63-to-64 step.
                addSkuCartAddressColumns(database)
                addTaskIdToPndAndOthersCarts(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 62 to version 63")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database version 62 to version 63 - $e")
            }
        }
    }

    /**
     * Numbers cart_item rows 1, 2, 3 and so on in ascending `order`. SQLite sorts NULL before any
     * number, so rows with no order take the lowest ranks. For rows with order 5, 2 and 9, the
     * ranks become 2, 1 and 3. The UPDATE matches on id alone while cart_item is keyed by id and
     * productHash, so when two rows share an id, both end with the rank of whichever is visited
     * later. Errors are logged and not rethrown, so ranks may be only partly assigned.
     */
    private fun assignCartItemRanks(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            var cartItemRank = 1
            // `order` is backquoted because ORDER is an SQL keyword; without the quotes the query
            // does not parse.
            cursor = database.query("SELECT * FROM " + "cart_item" + " ORDER BY `order`")
            // moveToFirst guards the do-while, so an empty table issues no UPDATE at all.
            if (cursor.moveToFirst()) {
                do {
                    val uid = cursor.getString(cursor.getColumnIndexOrThrow("id"))
                    database.execSQL(
                        "UPDATE `cart_item` SET `rank` = $cartItemRank WHERE " +
                                "`id` = ?",
                        arrayOf<Any?>(uid)
                    )
                    cartItemRank++
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logger.error("Exception in Migration from 68 to 68 for altering cart_item - $e")
        } finally {
            // Closing in finally releases the cursor on every path. A failure while closing is
            // logged at debug level and not rethrown.
            try {
                cursor?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 68 to 69 for close cursor in altering cart_item - $e")
            }
        }
    }

    /**
     * Ranks sampling_cart_item rows by time_stamp. That column is TEXT, so ordering goes character
     * by character, not numerically: stamps "100" and "99" get ranks 1 and 2 because "1" sorts
     * before "9". uid is the primary key, so each UPDATE touches exactly one row.
     */
    private fun assignSamplingCartItemRanks(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            var samplingCartItemRank = 1
            cursor = database.query(
                "SELECT * FROM " + "sampling_cart_item" + " ORDER BY `time_stamp` ASC"
            )
            if (cursor.moveToFirst()) {
                do {
                    val uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"))
                    database.execSQL(
                        "UPDATE `sampling_cart_item` SET `rank` =" +
                                " $samplingCartItemRank WHERE `uid` = ?",
                        arrayOf<Any?>(uid)
                    )
                    samplingCartItemRank++
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            CrashlyticsLogger.logger.error("Exception in Migration from 68 to 69 for altering sampling_cart_item - $e")
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 68 to 69 for close cursor in altering sampling_cart_item - $e")
            }
        }
    }

    /**
     * The three ALTERs run before the rank passes because the UPDATEs write the new rank columns.
     * An ALTER failure propagates to the 68-to-69 catch and skips ranking, while failures inside
     * the rank passes are swallowed there. offer_amount is added as TEXT and stays NULL for every
     * existing row.
     */
    private fun addRankColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `cart_item` ADD `rank` INTEGER")
        database.execSQL("ALTER TABLE `sampling_cart_item` ADD `rank` INTEGER")
        database.execSQL("ALTER TABLE `sampling_cart_item` ADD `offer_amount` TEXT")
        assignCartItemRanks(database)
        assignSamplingCartItemRanks(database)
    }

    private val MIGRATION_67_68 = object : Migration(67, 68) {
        // Cart data is cleared only when sku_cart already has rows; otherwise this step changes
        // nothing.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                clearCartsIfSkuCartExists(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 67 to version 68")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 67 to version 68 - $e")
            }
        }
    }

    private val MIGRATION_68_69 = object : Migration(68, 69) {
        // The rank helpers already swallow their own exceptions, so what reaches this catch is a
        // failed ALTER from addRankColumns.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addRankColumns(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 68 to version 69")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 68 to version 69 - $e")
            }
        }
    }

    private val MIGRATION_69_70 = object : Migration(69, 70) {
        // Catches only SQLiteException and logs nothing on success. The new column is nullable, so
        // existing global cart rows read NULL for is_cart_origin_marketplace.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addGlobalCartOriginMarketplace(database)
            } catch (se: SQLiteException) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database version 69 to version 70 - $se")
            }
        }
    }

    private val MIGRATION_70_71 = object : Migration(70, 71) {
        // Two product_item columns are added. As in the other multi-column steps, the second is
        // skipped when the first fails.
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemMediaColumns(database)
            } catch (se: SQLiteException) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database version 70 to version 71 - $se")
            }
        }
    }

    private val MIGRATION_71_72 = object : Migration(71, 72) {
        // There is no try here. updateCartItemProductHash catches every exception inside itself
        // and responds by clearing carts when sku_cart has rows, so migrate returns normally.
        override fun migrate(database: SupportSQLiteDatabase) {
            updateCartItemProductHash(database)
        }
    }

    /**
     * Moves cart_item to the new layout by copying every row into cart_item_backup and then
     * renaming that table. dzid is NOT NULL in the new table and is taken from the parsed product
     * JSON, so a product that fails to parse throws and sends control to the catch. The `order`
     * column is not among the copied values, so migrated rows hold NULL there.
     */
    private fun migrateCartItemToBackup(database: SupportSQLiteDatabase) {
        try {
            createCartItemBackupTable(database)
            database.query("SELECT * FROM cart_item").use {
                if (it.moveToFirst()) {
                    do {
                        val productJson = it.getString(it.getColumnIndexOrThrow("product"))
                        val cartItemObject = ContentValues().apply {
                            put("id", it.getString(it.getColumnIndexOrThrow("id")))
                            put("dzid", ProductItemJson.fromJson(productJson).dzid)
                            put("skuId", it.getString(it.getColumnIndexOrThrow("skuId")))
                            put("product", it.getString(it.getColumnIndexOrThrow("product")))
                            put("count", it.getInt(it.getColumnIndexOrThrow("count")))
                            put("amount", it.getInt(it.getColumnIndexOrThrow("amount")))
                            put("offerAmount", it.getInt(it.getColumnIndexOrThrow("offerAmount")))
                            put("variants", it.getString(it.getColumnIndexOrThrow("variants")))
                            put("addons", it.getString(it.getColumnIndexOrThrow("addons")))
                            put("productHash", it.getInt(it.getColumnIndexOrThrow("productHash")))
                            // Booleans count as true only when the stored integer is exactly 1.
                            // The Boolean put into ContentValues reaches SQLite as 1 or 0.
                            put("isInRepeatMode", (it.getInt(it.getColumnIndexOrThrow("isInRepeatMode")) == 1))
                            put("updatedTimeStamp", it.getLong(it.getColumnIndexOrThrow("updatedTimeStamp")))
                            put("isNonCatalogue", (it.getInt(it.getColumnIndexOrThrow("isNonCatalogue")) == 1))
                            put("comboTitle", it.getString(it.getColumnIndexOrThrow("comboTitle")))
                            put("comboSubtitle", it.getString(it.getColumnIndexOrThrow("comboSubtitle")))
                            put("externalItemId", it.getString(it.getColumnIndexOrThrow("externalItemId")))
                        }
                        // CONFLICT_REPLACE means two old rows with the same id and productHash
                        // collapse into the one copied last.
                        database.insert("cart_item_backup", SQLiteDatabase.CONFLICT_REPLACE, cartItemObject)
                    } while (it.moveToNext())
                }
            }

            // The old table is dropped only after every row is copied. The rename then gives the
            // new layout the cart_item name that the later migrations use.
            database.execSQL("DROP TABLE `cart_item`")
            database.execSQL("ALTER TABLE `cart_item_backup` RENAME TO `cart_item`")
        } catch (e: Exception) {
            CrashlyticsLogger.logger.debug("Migration Failed from version 61 to 62 reason - $e")
            // On any failure, the partly filled backup is recreated empty, so the result is an
            // empty cart_item in the new layout and the old cart rows are gone. If the DROP in
            // this block fails, that exception leaves the catch and reaches the 61-to-62 handler.
            createCartItemBackupTable(database)
            database.execSQL("DROP TABLE `cart_item`")
            database.execSQL("ALTER TABLE `cart_item_backup` RENAME TO `cart_item`")
        }
    }

    private val MIGRATION_63_64 = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addGlobalCartColumns(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 63 to version 64")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 63 to version 64 - $e")
            }
        }
    }

    private val MIGRATION_64_65 = object : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addSkuCartExclusiveOfferIds(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 64 to version 65")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 64 to version 65 - $e")
            }
        }
    }

    private val MIGRATION_65_66 = object : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addGlobalCartCouponCode(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 65 to version 66")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 65 to version 66 - $e")
            }
        }
    }

    private val MIGRATION_66_67 = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                addProductItemSponsoredColumns(database)
                CrashlyticsLogger.logger.info("Executed Migrations for database version 66 to version 67")
            } catch (e: Exception) {
                CrashlyticsLogger.logger.error("SQLiteException while migrating from database(${database.version}) version 66 to version 67 - $e")
            }
        }
    }
    // endregion

    // Rebuilds the global cart table with one row for whichever cart (sku, pnd or others) currently holds items
    private fun createGlobalCartFromCarts(database: SupportSQLiteDatabase) {
        try {
            createGlobalCartTable(database)
            // Each cart table is first counted with its own cursor, which is closed right away.
            // Only the chosen table is queried again to read its first row.
            val skuCartCursor = database.query("SELECT * FROM sku_cart")
            val skuCartSize = skuCartCursor.count
            skuCartCursor.close()
            val pndCartCursor = database.query("SELECT * FROM pnd_cart")
            val pndCartSize = pndCartCursor.count
            pndCartCursor.close()
            val othersCartCursor = database.query("SELECT * FROM others_cart")
            val othersCartSize = othersCartCursor.count
            othersCartCursor.close()

            // One ContentValues is shared by the three branches, and only the branch taken fills
            // it.
            val values = ContentValues()
            // The priority is sku, then pnd, then others, and only the first row of the chosen
            // table is used, so at most one global_cart row is written. For example, with sku_cart
            // empty and pnd_cart holding a row with uid p1, the result is cart_id p1 with
            // CartType.PND's value, even if others_cart also has rows.
            if (skuCartSize > 0) {
                database.query("SELECT * FROM sku_cart").use {
                    if (it.moveToFirst()) {
                        // A sku cart is linked by its global_cart_id, while pnd and others carts
                        // use their uid as the cart_id.
                        values.put("cart_id", it.getString(it.getColumnIndexOrThrow("global_cart_id")))
                        values.put("cart_type", CartType.BUY.value)
                    }
                }
            } else if (pndCartSize > 0) {
                database.query("SELECT * FROM pnd_cart").use {
                    if (it.moveToFirst()) {
                        values.put("cart_id", it.getString(it.getColumnIndexOrThrow("uid")))
                        values.put("cart_type", CartType.PND.value)
                    }
                }
            } else if (othersCartSize > 0) {
                database.query("SELECT * FROM others_cart").use {
                    if (it.moveToFirst()) {
                        values.put("cart_id", it.getString(it.getColumnIndexOrThrow("uid")))
                        values.put("cart_type", CartType.OTHERS.value)
                    }
                }
            }
            // values stays empty when all three tables are empty, and global_cart is then left
            // with no rows.
            if (values.size() > 0) {
                database.insert("global_cart", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        } catch (e: SQLiteException) {
            // A failure of any kind resets global_cart and deletes the rows of every cart table,
            // so no cart row remains without a global_cart entry. If clearCartTables itself fails,
            // the exception escapes to the 61-to-62 handler.
            createGlobalCartTable(database)
            clearCartTables(database)
            CrashlyticsLogger.logger.error("SQLiteException in Migration from 61 to 62 for creating global cart - $e")
        } catch (e: Exception) {
            createGlobalCartTable(database)
            clearCartTables(database)
            CrashlyticsLogger.logger.error("Exception in Migration from 61 to 62 for creating global cart - $e")
        }
    }

    /**
     * Reads only the first pnd_cart row and unpacks its pndAction JSON into separate columns. It
     * then drops and recreates the table and inserts that one row. The read happens before
     * createPndCartTable because the drop destroys the old data. When the table is empty, or
     * pndAction is null or empty, cartItemObject stays empty and the new table has no rows.
     */
    private fun migratePndCart(database: SupportSQLiteDatabase) {

        try {
            val cartCursor = database.query("SELECT * FROM pnd_cart")
            val cartItemObject = ContentValues()

            cartCursor.use {
                if (it.moveToFirst()) {
                    val pndAction = it.getString(it.getColumnIndexOrThrow("pndAction"))
                    if (pndAction.isNotNullAndNotEmpty()) {
                        // Moshi's JsonReader turns the text into plain values, and readJsonValue
                        // gives a Map for a JSON object. Each field is taken with a safe cast, so
                        // a missing or non-string field becomes null. Text that is not valid JSON
                        // makes the reader throw, and the catch recreates an empty pnd_cart.
                        val reader = JsonReader.of(Buffer().writeUtf8(pndAction))
                        val json = reader.readJsonValue() as? Map<*, *>
                        val tag = json?.get("tag") as? String
                        val subtag = json?.get("subTag") as? String
                        val funnelId = json?.get("funnelId") as? String
                        val displayTitle = json?.get("displayTitle") as? String
                        reader.close()

                        // tag, subTag and funnelId go into NOT NULL columns, so a null from the
                        // JSON keeps the later insert from storing the row. displayTitle falls
                        // back to an empty string instead.
                        cartItemObject.put("tag", tag)
                        cartItemObject.put("subTag", subtag)
                        cartItemObject.put("funnelId", funnelId)
                        cartItemObject.put("displayTitle", displayTitle ?: "")
                        cartItemObject.put("type", "PICK_UP_DROP")
                        cartItemObject.put("uid", it.getString(it.getColumnIndexOrThrow("uid")))
                        cartItemObject.put("pickup_location", it.getString(it.getColumnIndexOrThrow("pickup_location")))
                        cartItemObject.put("drop_location", it.getString(it.getColumnIndexOrThrow("drop_location")))
                        cartItemObject.put("selected_package_contents", it.getString(it.getColumnIndexOrThrow("selected_package_contents")))
                        cartItemObject.put("instructions", it.getString(it.getColumnIndexOrThrow("instructions")))
                        cartItemObject.put("timestamp", it.getString(it.getColumnIndexOrThrow("timestamp")))
                        // otp_required must already exist from the 48-to-49 step; otherwise
                        // getColumnIndexOrThrow throws and the catch recreates the table empty.
                        cartItemObject.put("otp_required", it.getInt(it.getColumnIndexOrThrow("otp_required")) == 1)
                    }
                }
            }
            createPndCartTable(database)
            if (cartItemObject.size() > 0) {
                database.insert("pnd_cart", SQLiteDatabase.CONFLICT_REPLACE, cartItemObject)
            }
            CrashlyticsLogger.logger.info("Successful Migration from 61 to 62 for Pnd Cart")
        } catch (e: Exception) {
            // Whatever was read is discarded here, and the table ends empty in the new layout.
            createPndCartTable(database)
            CrashlyticsLogger.logger.error("Exception in Migration from 61 to 62 for Pnd Cart - $e")
        }
    }

    /**
     * Same first-row-only conversion as migratePndCart, reading otherAction and also extracting
     * pageType, pageData and shouldNotCreateCart. pageData is cast with as? String, so a JSON
     * object or array stored under that key becomes null. shouldNotCreateCart stays null unless
     * the JSON holds a boolean. Unlike the pnd path, displayTitle is stored as it is, possibly
     * null, which the nullable column accepts.
     */
    private fun migrateOthersCart(database: SupportSQLiteDatabase) {

        try {
            val cartCursor = database.query("SELECT * FROM others_cart")
            val cartItemObject = ContentValues()

            cartCursor.use {
                if (it.moveToFirst()) {
                    val migrationData = it.getString(it.getColumnIndexOrThrow("otherAction"))
                    if (migrationData.isNotNullAndNotEmpty()) {
                        val reader = JsonReader.of(Buffer().writeUtf8(migrationData))
                        val json = reader.readJsonValue() as? Map<*, *>
                        val tag = json?.get("tag") as? String
                        val subtag = json?.get("subTag") as? String
                        val funnelId = json?.get("funnelId") as? String
                        val displayTitle = json?.get("displayTitle") as? String
                        val pageType = json?.get("pageType") as? String
                        val pageData = json?.get("pageData") as? String
                        val shouldNotCreateCart = json?.get("shouldNotCreateCart") as? Boolean
                        reader.close()

                        cartItemObject.put("tag", tag)
                        cartItemObject.put("subTag", subtag)
                        cartItemObject.put("funnelId", funnelId)
                        cartItemObject.put("pageType", pageType)
                        cartItemObject.put("pageData", pageData)
                        cartItemObject.put("shouldNotCreateCart", shouldNotCreateCart)
                        cartItemObject.put("displayTitle", displayTitle)
                        // type is fixed to OTHERS. timeStamp is NOT NULL in the new table, so a
                        // null old timestamp keeps the row from being inserted.
                        cartItemObject.put("type", "OTHERS")
                        cartItemObject.put("uid", it.getString(it.getColumnIndexOrThrow("uid")))
                        cartItemObject.put("pickup_location", it.getString(it.getColumnIndexOrThrow("pickup_location")))
                        cartItemObject.put("drop_location", it.getString(it.getColumnIndexOrThrow("drop_location")))
                        cartItemObject.put("selected_package_contents", it.getString(it.getColumnIndexOrThrow("selected_package_contents")))
                        cartItemObject.put("todo_list", it.getString(it.getColumnIndexOrThrow("todo_list")))
                        cartItemObject.put("timeStamp", it.getString(it.getColumnIndexOrThrow("timeStamp")))
                    }
                }
            }
            createOthersCartTable(database)
            if (cartItemObject.size() > 0) {
                database.insert("others_cart", SQLiteDatabase.CONFLICT_REPLACE, cartItemObject)
            }
            CrashlyticsLogger.logger.info("Successful Migration from 60 to 61 for Others Cart")
        } catch (e: Exception) {
            createOthersCartTable(database)
            CrashlyticsLogger.logger.error("Exception in Migration from 60 to 61 for Others Cart - $e")
        }
    }

    /**
     * Builds checkout data from a parsed store details response, or returns null for a null
     * response. Missing dzid, title and offerId become empty strings. The task session gets the
     * fixed values MERCHANT_CATALOGUED and GRID_Search/none/none, plus a freshly generated task
     * id. The result is used only if isCheckoutPageDataValid accepts it.
     */
    private fun toCheckoutPageScreenData(storeDetailsResponse: StoreDetailsResponse?): CheckoutPageScreenData? {
        if (storeDetailsResponse != null) {
            // The task session here is com.calteria.session.TaskSession, a different class from
            // the imported in.calteria.task.TaskSession used in
            // storeDetailsResponseToStoreScreenData, and its arguments come in a different order.
            return CheckoutPageScreenData(
                    dzid = storeDetailsResponse.dzid ?: "",
                    title = storeDetailsResponse.title ?: "",
                    offerId = storeDetailsResponse.offerId ?: "",
                    taskSession = com.calteria.session.TaskSession(
                            storeDetailsResponse.tag,
                            "MERCHANT_CATALOGUED",
                            storeDetailsResponse.subTag,
                            "GRID_Search/none/none",
                            CalteriaUtils.generateTaskId(),
                            null,
                            Addresses().apply {
                                // The response's own lat and lng are not used for this address,
                                // which carries empty strings.
                                lat = ""
                                lng = ""
                            }),
                    false,
                    null,
                    "",
                    discountOptions = storeDetailsResponse.discountOptions,
                    metaStringHash = storeDetailsResponse.metaStringHash,
                    secondarySubtag = storeDetailsResponse.flowSubtag,
                    fromGlobalCart = true,
                    intent = "",
                    promotionId = null
            )
        }
        return null
    }

    // Checks that the converted checkout data has everything needed to build a sku cart row
    private fun CheckoutPageScreenData?.isCheckoutPageDataValid(): Boolean {
        // Declared on a nullable receiver, so it can be called directly on a possibly null result.
        // The && chain short-circuits, so each later check runs only once the receiver,
        // taskSession and the selected address are known to be non-null. AppHelpers decides
        // whether the task session and the address count as valid.
        return this != null && taskSession != null && taskSession.selectedAddress != null &&
                AppHelpers.isTaskSessionValid(taskSession) && AppHelpers.isAddressValid(taskSession.selectedAddress) &&
                dzid != null && source != null && bypassAddressSelection != null && fromGlobalCart != null &&
                intent != null
    }

    /**
     * userId is the user at migration time. Location and task address come from the response,
     * with empty lat and lng in the task address, and source is "".
     */
    private fun storeDetailsResponseToStoreScreenData(response: StoreDetailsResponse?): StoreScreenData? {
        // The return inside let exits the whole function with the built value. For a null
        // response, let is skipped and the function returns null.
        return response?.let {
            return StoreScreenData(
                    dzid = it.dzid.orEmpty(),
                    subTag = it.subTag,
                    location = Location(it.lat, it.lng),
                    displayTitle = it.title,
                    storeScreenContext = it.context,
                    taskSession = TaskSession(it.tag, it.subTag, "GRID_Search/none/none", null,
                            "MERCHANT_CATALOGUED", Addresses().apply {
                        lat = ""
                        lng = ""
                    }),
                    userId = CalteriaUtils.getUserId(),
                    query = "",
                    queryType = "",
                    skuMetaString = it.skuMetaString,
                    source = "",
                    udfDiscount = it.udfOfferInfo,
                    category = null,
                    categoryType = null
            )
        }
    }

    /**
     * Converts the SkuStoreScreenData shape. Location comes from the task session's selected
     * address, storeScreenContext is null, and the query fields are empty. With no context, the
     * sku cart row later built from this writes NULL for landingFrom, subTag, searchText,
     * prevPageStockOutLevel, iconReferenceId and dzid, and converts its discount options from
     * null.
     */
    private fun skuStoreDataToStoreScreenData(data: SkuStoreScreenData?): StoreScreenData? {
        return data?.let {
            StoreScreenData(
                    dzid = it.dzid,
                    subTag = it.taskSession.subTag,
                    location = Location(it.taskSession.selectedAddress.lat, it.taskSession.selectedAddress.lng),
                    displayTitle = it.displayTitle,
                    storeScreenContext = null,
                    taskSession = it.taskSession,
                    userId = CalteriaUtils.getUserId(),
                    query = "", queryType = "",
                    skuMetaString = it.skuMetaString,
                    source = it.source, udfDiscount = null, category = null, categoryType = null)
        }
    }

    /**
     * Builds at most one sku_cart row, taken from the first cart_item row (LIMIT 1). The row needs
     * both store screen data and checkout data, each with a fallback source. If either is still
     * missing, every cart_item row is deleted. Any exception recreates an empty sku_cart and
     * leaves the cart_item rows in place for migrateCartItemToBackup.
     */
    private fun migrateCartItemsToSkuCart(database: SupportSQLiteDatabase) {
        try {
            // Creating the table before reading means sku_cart exists, possibly empty, whatever
            // path follows; any previous sku_cart rows are dropped here.
            createSkuCartTable(database)
            val cartCursor = database.query("SELECT * FROM cart_item LIMIT 1")

            cartCursor.use {
                if (it.moveToFirst()) {
                    var checkoutPageScreenData: CheckoutPageScreenData? = null
                    var storeScreenData: StoreScreenData? = null
                    // The old cart_item columns read here must still exist. getColumnIndexOrThrow
                    // throws otherwise, and the catch then leaves an empty sku_cart.
                    val buyConfData = it.getString(it.getColumnIndexOrThrow("buyFinalConfData"))
                    val productJson = it.getString(it.getColumnIndexOrThrow("product"))
                    val storeScreenDataStr = it.getString(it.getColumnIndexOrThrow("storeScreenData"))
                    var storeName = it.getString(it.getColumnIndexOrThrow("storeName"))

                    // storeScreenData is tried first as StoreScreenData. When that parse gives
                    // null, it is tried as SkuStoreScreenData and converted through
                    // skuStoreDataToStoreScreenData. A null column skips both.
                    if (storeScreenDataStr != null) {
                        storeScreenData = AppHelpers.parseStoreScreenData(storeScreenDataStr)
                        if (storeScreenData == null) {
                            val skuStoreScreenData = AppHelpers.parseSkuStoreData(storeScreenDataStr)
                            storeScreenData = skuStoreDataToStoreScreenData(skuStoreScreenData)
                        }
                    }

                    // Parsing the product JSON can throw, which the generic catch turns into an
                    // empty sku_cart.
                    val productItem = ProductItemJson.fromJson(productJson)
                    // Checkout data comes first from the product's storeDetailsData and is kept
                    // only if it passes isCheckoutPageDataValid. The same response also fills
                    // storeScreenData when the column-based parse produced nothing.
                    if (productItem.storeDetailsData != null) {
                        CrashlyticsLogger.logger.debug("CalteriaRoomDatabase - store details data is not null - ${productItem.storeDetailsData}")
                        val response = AppHelpers.parseStoreDetails(productItem.storeDetailsData)
                        val tempData = toCheckoutPageScreenData(response)
                        if (tempData.isCheckoutPageDataValid()) {
                            checkoutPageScreenData = tempData
                            CrashlyticsLogger.logger.info("CalteriaRoomDatabase - Successfully converted to checkout page screen data from store details data")
                        } else {
                            CrashlyticsLogger.logger.debug("CalteriaRoomDatabase - checkCheckoutPageDataIntegrity failed for store details data")
                        }

                        if (storeScreenData == null)
                            storeScreenData = storeDetailsResponseToStoreScreenData(response)
                    }

                    // When storeDetailsData gave no valid checkout data, buyFinalConfData is
                    // parsed as a fallback. For example, a product without storeDetailsData but
                    // with valid buy conf data still yields a sku cart, provided storeScreenData
                    // was found.
                    if (checkoutPageScreenData == null) {
                        CrashlyticsLogger.logger.debug("CalteriaRoomDatabase - storeDetails data is null")
                        val tempData = AppHelpers.parseCheckoutPageData(buyConfData)
                        if (tempData.isCheckoutPageDataValid()) {
                            checkoutPageScreenData = tempData
                            CrashlyticsLogger.logger.info("CalteriaRoomDatabase - Successfully converted to checkout page screen data from buy conf data")
                        } else {
                            CrashlyticsLogger.logger.debug("CalteriaRoomDatabase - checkCheckoutPageDataIntegrity failed for buy conf data")
                        }
                    }

                    if (checkoutPageScreenData != null && storeScreenData != null) {

                        // Making a Global Cart ID
                        val globalCartId = CalteriaUtils.generateSessionId()

                        // Converting Pojos into String
                        val checkoutPageTaskSessionStr = AddressesJson.toJson(checkoutPageScreenData.taskSession.selectedAddress)
                        // Discount options come from the store screen context, so their input is
                        // null when the store data came from SkuStoreScreenData. The meta string
                        // hash comes from the checkout data instead. Both are turned into JSON
                        // text before storage.
                        val discountOptionsStr = DiscountOptionsListConverter.toJsonString(storeScreenData.storeScreenContext?.discountOptions)
                        val metaStringHashStr = HashMapConverter.toJsonString(checkoutPageScreenData.metaStringHash)
                        // The store name is chosen in this order: a non-empty checkout title, then
                        // the storeName already in cart_item, then the store's display title, then
                        // an empty string. With an empty title, a null storeName and displayTitle
                        // "Cafe", the name becomes "Cafe". The same value fills both screen_title
                        // and store_name.
                        if (checkoutPageScreenData.title.isNotNullAndNotEmpty())
                            storeName = checkoutPageScreenData.title
                        else if (!storeName.isNotNullAndNotEmpty()) {
                            storeName = if (storeScreenData.displayTitle.isNotNullAndNotEmpty()) storeScreenData.displayTitle else ""
                        }

                        // Adding values to content values
                        val values = ContentValues()
                        // global_cart_id holds a fresh id from generateSessionId.
                        // createGlobalCartFromCarts later copies it into global_cart as cart_id,
                        // which links the two tables.
                        values.put("global_cart_id", globalCartId)
                        values.put("store_dzid", storeScreenData.dzid)
                        values.put("screen_title", storeName)
                        values.put("sku_meta_string", storeScreenData.skuMetaString)
                        values.put("source", checkoutPageScreenData.source)
                        values.put("discount_options", discountOptionsStr)
                        values.put("meta_string_hash", metaStringHashStr)
                        values.put("secondary_subtag", checkoutPageScreenData.secondarySubtag)
                        values.put("store_name", storeName)
                        // The task columns come from the checkout data's task session. When that
                        // data came from storeDetailsData, the task id is the one generateTaskId
                        // produced in toCheckoutPageScreenData.
                        values.put("task_id", checkoutPageScreenData.taskSession.taskId)
                        values.put("task_tag", checkoutPageScreenData.taskSession.tag)
                        values.put("task_sub_tag", checkoutPageScreenData.taskSession.subTag)
                        values.put("task_funnel_id", checkoutPageScreenData.taskSession.funnelId)
                        values.put("parent_task_id", checkoutPageScreenData.taskSession.parentTaskId)
                        values.put("task_global_tag", checkoutPageScreenData.taskSession.globalTag)
                        values.put("task_address", checkoutPageTaskSessionStr)
                        values.put("discountOptions", discountOptionsStr)
                        values.put("landingFrom", storeScreenData.storeScreenContext?.landingFrom)
                        values.put("subTag", storeScreenData.storeScreenContext?.subTag)
                        values.put("searchText", storeScreenData.storeScreenContext?.searchText)
                        values.put("prevPageStockOutLevel", storeScreenData.storeScreenContext?.prevPageStockOutLevel)
                        values.put("iconReferenceId", storeScreenData.storeScreenContext?.iconReferenceId)
                        // dzid here is the context's value, separate from store_dzid, which is the
                        // primary key and comes from storeScreenData.dzid.
                        values.put("dzid", storeScreenData.storeScreenContext?.dzid)

                        database.insert("sku_cart", SQLiteDatabase.CONFLICT_REPLACE, values)
                    } else {
                        CrashlyticsLogger.logger.info("Checkout_tag_not_found -> {checkoutPageScreenData -> {$checkoutPageScreenData}")
                        CrashlyticsLogger.logger.info("Checkout_tag_not_found -> buyfinalConfData -> {$buyConfData}")
                        CrashlyticsLogger.logger.info("Checkout_tag_not_found -> storeDetailsData -> {${productItem.storeDetailsData}}")
                        // Deletes every cart_item row, not only the one that was read, so the next
                        // step copies nothing into the new cart_item.
                        database.execSQL("DELETE FROM `cart_item`")
                    }
                }
            }
            CrashlyticsLogger.logger.info("Migrations successfully completed from version 61 to 62 for sku cart table.")
        } catch (e: SQLiteException) {
            // Either catch leaves an empty sku_cart in the version-62 layout. cart_item keeps its
            // rows unless the DELETE above had already run.
            createSkuCartTable(database)
            CrashlyticsLogger.logger.error("SQLiteException in Migration exception from 61 to 62 for Sku Cart - $e")
        } catch (e: Exception) {
            createSkuCartTable(database)
            CrashlyticsLogger.logger.error("Exception in Migration from 60 to 61 for Sku Cart - $e")
        }
    }

    /**
     * Rebuilds sku_cart in a layout without task_id, copying at most the first existing row.
     * cursor.count only decides whether a copy happens, and only the row at moveToFirst is read,
     * so further rows for other stores are not carried over. On error, the tables stay as the last
     * successful statement left them.
     */
    private fun recreateSkuCartWithBackup(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `sku_cart_backup` (`global_cart_id` TEXT NOT NULL, " +
                        "`store_dzid` TEXT NOT NULL, `screen_title` TEXT NOT NULL, " +
                        "`sku_meta_string` TEXT, `source` TEXT NOT NULL, " +
                        "`discount_options` TEXT, `meta_string_hash` TEXT, " +
                        "`secondary_subtag` TEXT NOT NULL, `store_name` TEXT NOT NULL, " +
                        "`first_cart_item_added_address` TEXT, `last_cart_item_added_address` TEXT, " +
                        "`task_tag` TEXT, `task_sub_tag` TEXT, " +
                        "`task_funnel_id` TEXT NOT NULL, `parent_task_id` TEXT, " +
                        "`task_global_tag` TEXT NOT NULL, `task_address` TEXT NOT NULL, " +
                        "`discountOptions` TEXT, `landingFrom` TEXT, " +
                        "`subTag` TEXT, `searchText` TEXT, " +
                        "`prevPageStockOutLevel` TEXT, `iconReferenceId` TEXT, " +
                        "`dzid` TEXT, PRIMARY KEY(`store_dzid`))"
            )
            cursor = database.query("SELECT * FROM sku_cart")
            val values = ContentValues()
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    values.put("global_cart_id", cursor.getString(cursor.getColumnIndexOrThrow("global_cart_id")))
                    values.put("store_dzid", cursor.getString(cursor.getColumnIndexOrThrow("store_dzid")))
                    values.put("screen_title", cursor.getString(cursor.getColumnIndexOrThrow("screen_title")))
                    values.put("sku_meta_string", cursor.getString(cursor.getColumnIndexOrThrow("sku_meta_string")))
                    values.put("source", cursor.getString(cursor.getColumnIndexOrThrow("source")))
                    values.put("discount_options", cursor.getString(cursor.getColumnIndexOrThrow("discount_options")))
                    values.put("meta_string_hash", cursor.getString(cursor.getColumnIndexOrThrow("meta_string_hash")))
                    values.put("secondary_subtag", cursor.getString(cursor.getColumnIndexOrThrow("secondary_subtag")))
                    values.put("store_name", cursor.getString(cursor.getColumnIndexOrThrow("store_name")))
                    // The two address columns must exist from the 62-to-63 step. Otherwise
                    // getColumnIndexOrThrow throws and the rebuild is abandoned before the drop.
                    values.put("first_cart_item_added_address", cursor.getString(cursor.getColumnIndexOrThrow("first_cart_item_added_address")))
                    values.put("last_cart_item_added_address", cursor.getString(cursor.getColumnIndexOrThrow("last_cart_item_added_address")))
                    values.put("task_tag", cursor.getString(cursor.getColumnIndexOrThrow("task_tag")))
                    values.put("task_sub_tag", cursor.getString(cursor.getColumnIndexOrThrow("task_sub_tag")))
                    values.put("task_funnel_id", cursor.getString(cursor.getColumnIndexOrThrow("task_funnel_id")))
                    values.put("parent_task_id", cursor.getString(cursor.getColumnIndexOrThrow("parent_task_id")))
                    values.put("task_global_tag", cursor.getString(cursor.getColumnIndexOrThrow("task_global_tag")))
                    values.put("task_address", cursor.getString(cursor.getColumnIndexOrThrow("task_address")))
                    values.put("discountOptions", cursor.getString(cursor.getColumnIndexOrThrow("discountOptions")))
                    values.put("landingFrom", cursor.getString(cursor.getColumnIndexOrThrow("landingFrom")))
                    values.put("subTag", cursor.getString(cursor.getColumnIndexOrThrow("subTag")))
                    values.put("searchText", cursor.getString(cursor.getColumnIndexOrThrow("searchText")))
                    values.put("prevPageStockOutLevel", cursor.getString(cursor.getColumnIndexOrThrow("prevPageStockOutLevel")))
                    values.put("iconReferenceId", cursor.getString(cursor.getColumnIndexOrThrow("iconReferenceId")))
                    values.put("dzid", cursor.getString(cursor.getColumnIndexOrThrow("dzid")))
                }
                database.insert("sku_cart_backup", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // The old table is dropped and the backup renamed only after the copy. A failure
            // before this point leaves sku_cart intact and sku_cart_backup behind.
            database.execSQL("DROP TABLE sku_cart")
            database.execSQL("ALTER TABLE sku_cart_backup RENAME TO sku_cart")
        } catch (e: Exception) {
            CrashlyticsLogger.logger.error("Exception in Migration from 63 to 64 for altering sku cart - $e")
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 63 to 64 for close cursor in altering sku cart - $e")
            }
        }
    }

    /**
     * task_id is added NOT NULL with default '', so existing global_cart rows hold an empty string
     * until populateGlobalCart rewrites the chosen row.
     */
    private fun addGlobalCartColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `global_cart` ADD `task_id` TEXT NOT NULL default ''")
        database.execSQL("ALTER TABLE `global_cart` ADD `coupon_id` TEXT")
        // populateGlobalCart has to run before recreateSkuCartWithBackup: it reads task_id from
        // sku_cart, and the rebuilt sku_cart has no task_id column.
        populateGlobalCart(database)
        recreateSkuCartWithBackup(database)
    }

    /**
     * Chooses one cart with the same priority as createGlobalCartFromCarts (sku, then pnd, then
     * others) and writes a single global_cart row with its task id. cart_id is the primary key and
     * the insert uses CONFLICT_REPLACE, so a row already written in 61-to-62 for the same cart is
     * replaced. A global row (g1, BUY, '') with a sku_cart row g1 holding task_id t1 becomes (g1,
     * BUY, t1), with coupon_id NULL. A different id adds a second row instead.
     */
    private fun populateGlobalCart(database: SupportSQLiteDatabase) {
        var cursor1: Cursor? = null
        var cursor2: Cursor? = null
        var cursor3: Cursor? = null
        try {
            cursor1 = database.query("SELECT * FROM sku_cart")
            // cursor1 stays open after counting so its first row can be read without a second
            // query. createGlobalCartFromCarts instead closes each counting cursor and queries
            // again.
            val skuCartSize = cursor1.count

            cursor2 = database.query("SELECT * FROM pnd_cart")
            val pndCartSize = cursor2.count

            cursor3 = database.query("SELECT * FROM others_cart")
            val othersCartSize = cursor3.count

            val values = ContentValues()
            if (skuCartSize > 0) {
                if (cursor1.moveToFirst()) {
                    val globalCartId = cursor1.getString(cursor1.getColumnIndexOrThrow("global_cart_id"))
                    val taskId = cursor1.getString(cursor1.getColumnIndexOrThrow("task_id"))
                    values.put("cart_id", globalCartId)
                    values.put("cart_type", CartType.BUY.value)
                    values.put("task_id", taskId)
                }
            } else if (pndCartSize > 0) {
                if (cursor2.moveToFirst()) {
                    val uid = cursor2.getString(cursor2.getColumnIndexOrThrow("uid"))
                    val taskId = cursor2.getString(cursor2.getColumnIndexOrThrow("task_id"))
                    values.put("cart_id", uid)
                    values.put("cart_type", CartType.PND.value)
                    values.put("task_id", taskId)
                }
            } else if (othersCartSize > 0) {
                if (cursor3.moveToFirst()) {
                    val uid = cursor3.getString(cursor3.getColumnIndexOrThrow("uid"))
                    val taskId = cursor3.getString(cursor3.getColumnIndexOrThrow("task_id"))
                    values.put("cart_id", uid)
                    values.put("cart_type", CartType.OTHERS.value)
                    values.put("task_id", taskId)
                }
            }
            if (values.size() > 0) {
                database.insert("global_cart", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
        } catch (e: Exception) {
            // Errors are only logged. global_cart keeps whatever rows it had, and
            // addGlobalCartColumns still goes on to rebuild sku_cart.
            CrashlyticsLogger.logger.error("Exception in Migration from 63 to 64 for creating global cart - $e")
        } finally {
            // Each cursor has its own try, so a failure closing one does not skip closing the
            // others.
            try {
                cursor1?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 63 to 64 for close cursor1 in creating global cart - $e")
            }
            try {
                cursor2?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 63 to 64 for close cursor2 in creating global cart - $e")
            }
            try {
                cursor3?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 63 to 64 for close cursor3 in creating global cart - $e")
            }
        }
    }

    private fun addSkuCartExclusiveOfferIds(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `sku_cart` ADD `exclusiveOfferIds` TEXT")
    }

    private fun addGlobalCartCouponCode(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `global_cart` ADD `coupon_code` TEXT")
    }

    /**
     * This step alters two tables. The sku_cart location column is added only if both product_item
     * ALTERs succeed.
     */
    private fun addProductItemSponsoredColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `sponsored_data` TEXT")
        database.execSQL("ALTER TABLE `product_item` ADD `isSeparatorEnabled` INTEGER")

        database.execSQL("ALTER TABLE `sku_cart` ADD `location` TEXT")
    }

    private fun addSkuCartAddressColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `sku_cart` ADD `first_cart_item_added_address` TEXT")
        database.execSQL("ALTER TABLE `sku_cart` ADD `last_cart_item_added_address` TEXT")
    }

    /**
     * Deletes rows but keeps the tables, in this order. The first failing DELETE, such as one on a
     * missing table, stops the rest and propagates to the caller.
     */
    private fun clearCartTables(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM `pnd_cart`")
        database.execSQL("DELETE FROM `others_cart`")
        database.execSQL("DELETE FROM `sku_cart`")
        database.execSQL("DELETE FROM `cart_item`")
        database.execSQL("DELETE FROM `sampling_cart_item`")
    }

    /**
     * Runs its deletes only when sku_cart has at least one row. It then also nulls four fields on
     * the UserSession singleton, which lives in process memory and is not rolled back with any
     * database change. pnd_cart and others_cart are never touched here. Any exception is logged
     * and swallowed.
     */
    private fun clearCartsIfSkuCartExists(database: SupportSQLiteDatabase) {
        try {
            val cursor = database.query("SELECT * FROM sku_cart")
            val size = cursor.count
            cursor.close()
            if (size > 0) {
                UserSession.getInstance().prescImages = null
                UserSession.getInstance().specialInstructions = null
                UserSession.getInstance().deliveryTypeRequestSelected = null
                UserSession.getInstance().selectedTipOption = null
                database.execSQL("DELETE FROM `cart_item`")
                database.execSQL("DELETE FROM `global_cart`")
                database.execSQL("DELETE FROM `sku_cart`")
                database.execSQL("DELETE FROM `sampling_cart_item`")
            }
        } catch (e: SQLiteException) {
            CrashlyticsLogger.logger.error("SQLiteException in Migration from 67 to 68 for creating global cart - $e")
        } catch (e: Exception) {
            CrashlyticsLogger.logger.error("Exception in Migration from 67 to 68 for creating global cart - $e")
        }
    }

    /**
     * Same checks and deletions as clearCartsIfSkuCartExists, differing only in its log messages.
     * It is called only from updateCartItemProductHash's catch.
     */
    private fun clearCartsIfSkuCartExistsV2(database: SupportSQLiteDatabase) {
        try {
            val cursor = database.query("SELECT * FROM sku_cart")
            val size = cursor.count
            cursor.close()
            if (size > 0) {
                UserSession.getInstance().prescImages = null
                UserSession.getInstance().specialInstructions = null
                UserSession.getInstance().deliveryTypeRequestSelected = null
                UserSession.getInstance().selectedTipOption = null
                database.execSQL("DELETE FROM `cart_item`")
                database.execSQL("DELETE FROM `global_cart`")
                database.execSQL("DELETE FROM `sku_cart`")
                database.execSQL("DELETE FROM `sampling_cart_item`")
            }
        } catch (e: SQLiteException) {
            CrashlyticsLogger.logger.error("SQLiteException in Migration from 71 to 72 for creating global cart - $e")
        } catch (e: Exception) {
            CrashlyticsLogger.logger.error("Exception in Migration from 71 to 72 for creating global cart - $e")
        }
    }

    private fun addGlobalCartOriginMarketplace(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `global_cart` ADD `is_cart_origin_marketplace` INTEGER")
    }

    /**
     * Both columns are NOT NULL with default '', so every existing pnd and others row reads an
     * empty task id. populateGlobalCart then copies that value into global_cart for those carts.
     */
    private fun addTaskIdToPndAndOthersCarts(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `pnd_cart` ADD `task_id` TEXT NOT NULL default ''")
        database.execSQL("ALTER TABLE `others_cart` ADD `task_id` TEXT NOT NULL default ''")
    }

    private fun addProductItemMediaColumns(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `media_data` TEXT")
        database.execSQL("ALTER TABLE `product_item` ADD `tagline` TEXT")
    }

    private fun addProductItemAgeRestrictedColumn(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `isAgeRestricted` INTEGER")
    }

    private fun addProductItemCurrentStoreName(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `currentStoreName` TEXT")
    }

    private fun addProductItemStoreDetailsData(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `product_item` ADD `storeDetailsData` TEXT")
    }

    /**
     * Recomputes productHash for every cart_item row. Each row is rebuilt as a CartItem from its
     * columns, with product, variants and addons parsed by Gson. updateAddonsHash then changes
     * cartItem.productHash, and the new value is written back. Any exception, including a parse
     * failure on one row, stops the loop and keeps the hashes already rewritten. It also clears
     * the carts through clearCartsIfSkuCartExistsV2 when sku_cart has rows.
     */
    private fun updateCartItemProductHash(database: SupportSQLiteDatabase) {
        var cursor: Cursor? = null
        try {
            cursor = database.query("SELECT * FROM " + "cart_item")
            if (cursor.moveToFirst()) {
                do {
                    // Nullable columns are checked with isNull first because getInt and getLong
                    // return primitives and cannot give null. Absent values become null in the
                    // CartItem.
                    val productJson = if (cursor.isNull(cursor.getColumnIndex("product"))) null
                    else cursor.getString(cursor.getColumnIndex("product"))
                    val variantsJson = if (cursor.isNull(cursor.getColumnIndex("variants"))) null
                    else cursor.getString(cursor.getColumnIndex("variants"))
                    val addonsJson = if (cursor.isNull(cursor.getColumnIndex("addons"))) null
                    else cursor.getString(cursor.getColumnIndex("addons"))

                    // variants and addons are stored as JSON arrays of AddOn.
                    val listType: Type = object : TypeToken<ArrayList<AddOn>>() {}.type
                    // The arguments are positional, so their order follows the CartItem
                    // constructor. rank, added in the 68-to-69 step, comes last.
                    val cartItem = CartItem(cursor.getString(cursor.getColumnIndexOrThrow("id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("dzid")),
                            if (cursor.isNull(cursor.getColumnIndex("skuId"))) null else cursor.getString(cursor.getColumnIndex("skuId")),
                            productJson?.let { Gson().fromJson(it, ProductItem::class.java) },
                            if (cursor.isNull(cursor.getColumnIndex("count"))) null else cursor.getInt(cursor.getColumnIndex("count")),
                            if (cursor.isNull(cursor.getColumnIndex("amount"))) null else cursor.getInt(cursor.getColumnIndex("amount")),
                            if (cursor.isNull(cursor.getColumnIndex("offerAmount"))) null else cursor.getInt(cursor.getColumnIndex("offerAmount")),
                            if (cursor.isNull(cursor.getColumnIndex("order"))) null else cursor.getInt(cursor.getColumnIndex("order")),
                            if (variantsJson != null) Gson().fromJson<Any>(variantsJson, listType) as ArrayList<AddOn> else null,
                            if (addonsJson != null) Gson().fromJson<Any>(addonsJson, listType) as ArrayList<AddOn> else null,
                            cursor.getInt(cursor.getColumnIndexOrThrow("productHash")),
                            cursor.getString(cursor.getColumnIndexOrThrow("isInRepeatMode")).toBoolean(),
                            if (cursor.isNull(cursor.getColumnIndex("updatedTimeStamp"))) null else cursor.getLong(cursor.getColumnIndex("updatedTimeStamp")),
                            if (cursor.isNull(cursor.getColumnIndex("isNonCatalogue"))) null else cursor.getString(cursor.getColumnIndex("isNonCatalogue")).toBoolean(),
                            if (cursor.isNull(cursor.getColumnIndex("comboTitle"))) null else cursor.getString(cursor.getColumnIndex("comboTitle")),
                            if (cursor.isNull(cursor.getColumnIndex("comboSubtitle"))) null else cursor.getString(cursor.getColumnIndex("comboSubtitle")),
                            if (cursor.isNull(cursor.getColumnIndex("externalItemId"))) null else cursor.getString(cursor.getColumnIndex("externalItemId")),
                            if (cursor.isNull(cursor.getColumnIndex("rank"))) null else cursor.getInt(cursor.getColumnIndex("rank")))

                    // The old hash is saved before updateAddonsHash because the UPDATE selects
                    // rows by that old value.
                    val oldProductHash: Int = cartItem.productHash
                    cartItem.updateAddonsHash()
                    // The WHERE matches on productHash alone, so every row holding the old hash,
                    // whatever its id, receives the new one. The old value is written in double
                    // quotes. SQLite reads it as a string when no column has that name, and the
                    // INTEGER affinity of productHash makes the comparison numeric.
                    database.execSQL(
                            "UPDATE `" + "cart_item" + "` SET `" + "productHash" + "` = " + cartItem.productHash
                                    + " WHERE `" + "productHash" + "` = \"" + oldProductHash + "\""
                    )
                } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            // The fallback wipes cart_item, global_cart, sku_cart and sampling_cart_item only when
            // sku_cart has rows. Otherwise cart_item keeps its partly updated hashes.
            clearCartsIfSkuCartExistsV2(database)
            CrashlyticsLogger.logger.error("Exception in Migration from 71 to 72 for updating product hash in CartItem - $e")
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
                CrashlyticsLogger.logger.debug("Exception in Migration from 71 to 72 for close cursor1 in updating product hash of cartItem - $e")
            }
        }
    }
}
