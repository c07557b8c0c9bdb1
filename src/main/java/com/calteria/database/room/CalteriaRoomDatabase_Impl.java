/*
 * Defines the concrete Room database for fourteen tables. createOpenHelper wraps an anonymous
 * delegate in a RoomOpenHelper. That delegate creates, drops and validates the tables and stamps
 * room_master_table with a hash, and the callback goes to the configured SupportSQLiteOpenHelper
 * factory. RoomOpenHelper calls createAllTables on a new file, dropAllTables for a destructive
 * migration, onPreMigrate and onValidateSchema around migrations, and onOpen once the connection
 * is ready, where mDatabase is set and the invalidation tracker is attached. The same fourteen
 * names recur in the CREATE, DROP and DELETE statements and in the tracker. Thirteen getters each
 * build their DAO on first call under a lock on this object and cache it in a volatile field.
 */
package com.calteria.database.room;

import app.cart2.CartDao;
import app.cart2.CartItemCounter;
import in.calteria.checkout.sampling.SamplingCartDao;
import in.calteria.checkout.sampling.SamplingCartDao_Impl;
import in.calteria.globalCart.GlobalCartDao;
import in.calteria.globalCart.GlobalCartDao_Impl;
import in.calteria.globalCart.othersCart.OthersCartDao;
import in.calteria.globalCart.othersCart.OthersCartDao_Impl;
import in.calteria.globalCart.pndCart.PndCartDao;
import in.calteria.globalCart.pndCart.PndCartDao_Impl;
import in.calteria.revampedorderdetails.room.WidgetsDAO;
import in.calteria.revampedorderdetails.room.WidgetsDAO_Impl;
import in.calteria.revampedorderlisting.data.local.OrderDao;
import in.calteria.revampedorderlisting.data.local.OrderDao_Impl;
import in.calteria.revampedorderlisting.data.local.RunnerDao;
import in.calteria.revampedorderlisting.data.local.RunnerDao_Impl;
import in.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO;
import in.calteria.revampedtasktracking.data.dao.TrackEtaCardDAO_Impl;
import in.calteria.revampedtasktracking.data.dao.TrackInfoDAO;
import in.calteria.revampedtasktracking.data.dao.TrackInfoDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cart3.CartItemDao;
import app.cart3.CartItemDao_Impl;
import app.cart3.ProductItemDao;
import app.cart3.ProductItemDaoImpl;
import app.cart3.SearchHistoryDao;
import app.cart3.SearchHistoryDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Final subclass of CalteriaRoomDatabase carrying the schema for fourteen tables. It creates and
 * drops those tables, checks an existing database's columns against the expected layout, and
 * builds each DAO lazily on first request.
 */
public final class CalteriaRoomDatabase_Impl extends CalteriaRoomDatabase {
  /**
   * Each of the thirteen DAO fields below is null until its getter first runs, then holds one
   * instance for the life of this database object. They are volatile so a getter's unlocked null
   * check, run on another thread, sees a fully constructed instance rather than a partly built
   * one.
   */
  public volatile ProductItemDao _productItemDao;

  /**
   * Set once by cartItemDao() to a CartItemDao_Impl built with this database.
   */
  public volatile CartItemDao _cartItemDao;

  /**
   * Declared as CartItemCounter, but cartItemCounter() fills it with a CartDao instance.
   */
  public volatile CartItemCounter _cartItemCounter;

  /**
   * Set once by searchHistoryDao() to a SearchHistoryDaoImpl.
   */
  public volatile SearchHistoryDao _searchHistoryDao;

  /**
   * Set once by pndCartDao() to a PndCartDao_Impl.
   */
  public volatile PndCartDao _pndCartDao;

  /**
   * Set once by othersCartDao() to an OthersCartDao_Impl.
   */
  public volatile OthersCartDao _othersCartDao;

  /**
   * Set once by widgetsDao() to a WidgetsDAO_Impl; note the getter name differs in case from the
   * field.
   */
  public volatile WidgetsDAO _widgetsDAO;

  /**
   * Set once by orderDao() to an OrderDao_Impl.
   */
  public volatile OrderDao _orderDao;

  /**
   * Set once by runnerDao() to a RunnerDao_Impl.
   */
  public volatile RunnerDao _runnerDao;

  /**
   * Set once by trackInfoDao() to a TrackInfoDAO_Impl.
   */
  public volatile TrackInfoDAO _trackInfoDAO;

  /**
   * Set once by trackEtaCardDao() to a TrackEtaCardDAO_Impl.
   */
  public volatile TrackEtaCardDAO _trackEtaCardDAO;

  /**
   * Set once by samplingCartDao() to a SamplingCartDao_Impl.
   */
  public volatile SamplingCartDao _samplingCartDao;

  /**
   * Set once by globalCartDao() to a GlobalCartDao_Impl.
   */
  public volatile GlobalCartDao _globalCartDao;

  /**
   * Returns a helper that has not yet opened the database file. The delegate methods inside run
   * later, when the helper first opens the file, so no table is created, checked or dropped while
   * this method runs.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The anonymous callback is constructed together with the two strings that follow its body.
    // The first of those strings is the literal stored in room_master_table by createAllTables().
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(72) {
      // Creates the fourteen tables plus room_master_table. Four places must name the same
      // fourteen tables: this list, the drops in dropAllTables(), the checks in onValidateSchema(_db) and the names
      // passed to InvalidationTracker in createInvalidationTracker(). A table added to only some of them leaves the others out of step.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only three columns are NOT NULL: skuId, the sole key column, plus quantity and
        // unitPrice. Those are the only product_item entries with a true third argument in
        // onValidateSchema(_db). Every column named here needs an entry there with the same name
        // and the same TEXT or INTEGER type, or validation fails after a migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_item` (`skuId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `dzid` TEXT, `subTag` TEXT, `category` TEXT, `subCategory` TEXT, `variantPriceCalcType` TEXT, `addOnPriceCalcType` TEXT, `subcategoryHeaderVisible` INTEGER, `itemPackagingType` TEXT, `itemIsSpicy` TEXT, `preparationStyle` TEXT, `recommended` TEXT, `defaultQuantity` INTEGER, `subTitle` TEXT, `quantity` INTEGER NOT NULL, `unitPrice` INTEGER NOT NULL, `offerAmount` INTEGER, `unitQuantity` TEXT, `quantityUnitName` TEXT, `searchLabel` TEXT, `unitPriceText` TEXT, `itemHeader` TEXT, `foodType` TEXT, `imageUrl` TEXT, `categoryImageUrl` TEXT, `skuTagImageUrl` TEXT, `showPlaceholderThumbnail` INTEGER, `hasDefaultVariant` INTEGER, `prescriptionRequired` INTEGER, `isAgeRestricted` INTEGER, `screenTag` TEXT, `idx` TEXT, `sourceString` TEXT, `customizationData` TEXT, `latestVariant` TEXT, `maxQuantityAllowed` INTEGER, `showDetail` INTEGER, `itemInStock` INTEGER, `detailsJson` TEXT, `layoutType` TEXT, `productType` TEXT, `originalPrice` INTEGER, `originalPriceText` TEXT, `selectDefaultCustomization` INTEGER, `flatVariants` TEXT, `flatAddons` TEXT, `uiCategory` TEXT, `highlightText` TEXT, `marketPrice` INTEGER, `sellingPrice` INTEGER, `discountOptions` TEXT, `isCalteriaCashExemptedSku` INTEGER, `isOfferExemptedSku` INTEGER, `extraMetaSkuInformation` TEXT, `type` TEXT, `selected` INTEGER, `eligibility` INTEGER, `offerInfo` TEXT, `currentStoreName` TEXT, `storeDetailsData` TEXT, `currentWidgetType` TEXT, `currentWidgetName` TEXT, `comboProperties` TEXT, `storePosition` TEXT, `isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView` INTEGER, `isPdpEnabled` INTEGER, `isAddToCartDisabled` INTEGER, `alertInfo` TEXT, `sponsored_data` TEXT, `isSeparatorEnabled` INTEGER, `media_data` TEXT, `tagline` TEXT, PRIMARY KEY(`skuId`))");
        // The key is the pair (id, productHash), so rows (A, 1) and (A, 2) can coexist, while a
        // second (A, 1) collides with the first. The column named order is an SQL keyword, which
        // the backticks make legal as a column name. id, dzid, productHash and isInRepeatMode are
        // the NOT NULL columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cart_item` (`id` TEXT NOT NULL, `dzid` TEXT NOT NULL, `skuId` TEXT, `product` TEXT, `count` INTEGER, `amount` INTEGER, `offerAmount` INTEGER, `order` INTEGER, `variants` TEXT, `addons` TEXT, `productHash` INTEGER NOT NULL, `isInRepeatMode` INTEGER NOT NULL, `updatedTimeStamp` INTEGER, `isNonCatalogue` INTEGER, `comboTitle` TEXT, `comboSubtitle` TEXT, `externalItemId` TEXT, `rank` INTEGER, PRIMARY KEY(`id`, `productHash`))");
        // Keyed by (category, searchTerm), so a given term is stored once per category; timeStamp
        // is the only column that may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history_item` (`category` TEXT NOT NULL, `searchTerm` TEXT NOT NULL, `timeStamp` INTEGER, PRIMARY KEY(`category`, `searchTerm`))");
        // Seven columns are NOT NULL: uid, task_id, otp_required, tag, subTag, funnelId and type.
        // The timestamp column here is lowercase and nullable, unlike the NOT NULL timeStamp in
        // others_cart, and each table's checks follow its own spelling and flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pnd_cart` (`uid` TEXT NOT NULL, `task_id` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `instructions` TEXT, `timestamp` TEXT, `otp_required` INTEGER NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `others_cart` (`uid` TEXT NOT NULL, `task_id` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `todo_list` TEXT, `timeStamp` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `pageType` TEXT, `pageData` TEXT, `shouldNotCreateCart` INTEGER, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // All three columns are NOT NULL and widget_id alone is the key, so each widget_id holds
        // one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `widgets_table` (`widget_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `widget` TEXT NOT NULL, PRIMARY KEY(`widget_id`))");
        // Keyed by (identifier, page_type), so one identifier can hold a row per page type.
        // widget_ids and layout_version are required, while the two screen columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `live_page_states` (`identifier` TEXT NOT NULL, `page_type` TEXT NOT NULL, `screen_layout_data` TEXT, `screen_state` TEXT, `widget_ids` TEXT NOT NULL, `layout_version` INTEGER NOT NULL, PRIMARY KEY(`identifier`, `page_type`))");
        // With 32 columns it is the second widest table after product_item, and with 20 NOT NULL
        // columns it has the most required ones. SQLite rejects ALTER TABLE ADD COLUMN for a NOT
        // NULL column without a default, so a new required column here needs a default or a table
        // rebuild in its migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`taskId` TEXT NOT NULL, `iconUrl` TEXT, `orderTitle` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `pickupLocations` TEXT NOT NULL, `dropLocations` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `isPillionTask` INTEGER NOT NULL, `state` TEXT NOT NULL, `activeScreen` TEXT NOT NULL, `scheduleInfoData` TEXT, `itemList` TEXT, `itemCount` INTEGER, `paymentStatus` TEXT NOT NULL, `invoice` TEXT NOT NULL, `partnerConversationId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageTime` INTEGER, `partnerConversation` TEXT NOT NULL, `merchantAwaitingConfirmationPending` INTEGER NOT NULL, `merchantAwaitingConfirmationUrl` TEXT, `ratingExpiryTime` INTEGER, `runnerId` TEXT, `canReorder` INTEGER NOT NULL, `eventMeta` TEXT, `version` INTEGER NOT NULL, `searchString` TEXT NOT NULL, `nextPage` TEXT, `pillionDisplayState` TEXT, `loaderShown` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        // id is the key. name, phone and state must be present, while lastKnownPartnerLocation and
        // locationLastUpdated may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `runners` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `state` TEXT NOT NULL, `lastKnownPartnerLocation` TEXT, `locationLastUpdated` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by task_id alone, so there is at most one row per task. Its five columns, types
        // and key are identical to track_eta_card, but they are separate tables with separate
        // checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `track_info` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))");
        // uid and time_stamp are the only NOT NULL columns. Price values such as item_price and
        // offer_amount are TEXT here, unlike the INTEGER amounts in cart_item, and the checks must
        // keep TEXT for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sampling_cart_item` (`uid` TEXT NOT NULL, `dzid` TEXT, `subtag` TEXT, `time_stamp` TEXT NOT NULL, `image_url` TEXT, `is_un_selected` INTEGER, `item_price` TEXT, `item_price_text` TEXT, `item_price_color` TEXT, `strikeoff_price_text` TEXT, `strikeoff_price_color` TEXT, `item_type` TEXT, `name` TEXT, `description` TEXT, `quantity` INTEGER, `sku_id` TEXT, `offer_id` TEXT, `is_in_repeat_mode` INTEGER, `external_item_id` TEXT, `rank` INTEGER, `offer_amount` TEXT, PRIMARY KEY(`uid`))");
        // Same layout as track_info; editing either CREATE leaves the other table unchanged, and
        // each check must be edited with its own statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `track_eta_card` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))");
        // cart_id is the key; cart_type and task_id are required, while the coupon columns and
        // is_cart_origin_marketplace may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `global_cart` (`cart_id` TEXT NOT NULL, `cart_type` TEXT NOT NULL, `task_id` TEXT NOT NULL, `coupon_id` TEXT, `coupon_code` TEXT, `is_cart_origin_marketplace` INTEGER, PRIMARY KEY(`cart_id`))");
        // The key is store_dzid even though global_cart_id is listed first, so there is at most
        // one row per store_dzid. discount_options and discountOptions are two distinct columns,
        // as are secondary_subtag and subTag, and each needs its own entry in the checks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sku_cart` (`global_cart_id` TEXT NOT NULL, `store_dzid` TEXT NOT NULL, `screen_title` TEXT NOT NULL, `sku_meta_string` TEXT, `source` TEXT NOT NULL, `discount_options` TEXT, `meta_string_hash` TEXT, `secondary_subtag` TEXT NOT NULL, `store_name` TEXT NOT NULL, `first_cart_item_added_address` TEXT, `last_cart_item_added_address` TEXT, `task_tag` TEXT, `task_sub_tag` TEXT, `task_funnel_id` TEXT NOT NULL, `parent_task_id` TEXT, `task_global_tag` TEXT NOT NULL, `task_address` TEXT NOT NULL, `discountOptions` TEXT, `landingFrom` TEXT, `subTag` TEXT, `searchText` TEXT, `prevPageStockOutLevel` TEXT, `iconReferenceId` TEXT, `dzid` TEXT, `exclusiveOfferIds` TEXT, `location` TEXT, PRIMARY KEY(`store_dzid`))");
        // room_master_table is not among the drops in dropAllTables() or the deletes in
        // clearAllTables(), so it survives both and keeps its single hash row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table always holds exactly one row. Its id is an INTEGER PRIMARY KEY and
        // this statement is INSERT OR REPLACE, so running createAllTables() again overwrites row 42 instead of
        // adding a second row. The hash literal written here is the same string passed as the
        // first of the two strings that close the callback constructor, so edit both together or
        // they stop matching.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cd8b475d5b468227f1c93ddceb5337f')");
      }

      // RoomOpenHelper runs this when an upgrade finds no migration path and destructive migration
      // is allowed, then calls createAllTables() right after, so all rows are lost but the schema
      // comes back.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Every drop uses IF EXISTS and every create uses IF NOT EXISTS, so neither dropAllTables() nor createAllTables()
        // fails on a table that is already gone or already present. No table declares a foreign
        // key, and every foreign-key set in onValidateSchema(_db) is empty, so the drop order carries no
        // dependency between tables.
        _db.execSQL("DROP TABLE IF EXISTS `product_item`");
        _db.execSQL("DROP TABLE IF EXISTS `cart_item`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history_item`");
        _db.execSQL("DROP TABLE IF EXISTS `pnd_cart`");
        _db.execSQL("DROP TABLE IF EXISTS `others_cart`");
        _db.execSQL("DROP TABLE IF EXISTS `widgets_table`");
        _db.execSQL("DROP TABLE IF EXISTS `live_page_states`");
        _db.execSQL("DROP TABLE IF EXISTS `orders`");
        _db.execSQL("DROP TABLE IF EXISTS `runners`");
        _db.execSQL("DROP TABLE IF EXISTS `track_info`");
        _db.execSQL("DROP TABLE IF EXISTS `sampling_cart_item`");
        _db.execSQL("DROP TABLE IF EXISTS `track_eta_card`");
        _db.execSQL("DROP TABLE IF EXISTS `global_cart`");
        // sku_cart is the last of the fourteen drops. A table created in createAllTables() but
        // missing from this list would survive a destructive migration, and the IF NOT EXISTS
        // create would then keep its old layout.
        _db.execSQL("DROP TABLE IF EXISTS `sku_cart`");
        // mCallbacks may be null, in which case only the drops happen. The loop reads the size once, so
        // entries appended to mCallbacks while it runs are not visited.
        if (CalteriaRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // Callbacks hear of the drop once all fourteen tables are gone and before
            // createAllTables() recreates them.
            CalteriaRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // onCreate() touches no table. It only passes the handle to each entry of mCallbacks, and
        // does nothing when mCallbacks is null.
        if (CalteriaRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // RoomOpenHelper calls this after createAllTables(), so each callback can already read
            // and write the new tables.
            CalteriaRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the connection opens, after any create or upgrade step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before internalInitInvalidationTracker(_db) and the loop run. Those
        // calls therefore already find mDatabase holding this handle rather than its previous
        // value.
        CalteriaRoomDatabase_Impl.this.mDatabase = _db;
        // Attaches the invalidation tracker to this connection, so later writes to the fourteen
        // tracked tables can reach observers.
        CalteriaRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CalteriaRoomDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            // User callbacks run last, once mDatabase and the tracker are both ready.
            CalteriaRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Left empty, so nothing runs after migrations for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs on upgrade before the migration steps.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content-sync triggers. createAllTables() creates no FTS table or
        // trigger, so here the call only removes any such triggers already in the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected column layout of each table and compares it with what TableInfo.read reads
      // from the open database. It returns a failing result whose message holds the table name,
      // the entity class in parentheses, and the Expected and Found descriptions. It returns a
      // passing result with a null message only after all fourteen tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // These entries must stay in step with the product_item CREATE statement in createAllTables(). The type
        // is TEXT or INTEGER as declared there. The third argument is true exactly where the
        // column is NOT NULL. The fourth is the column's place in PRIMARY KEY counting from 1, or
        // 0 when the column is outside the key. For example, skuId is NOT NULL and the sole key
        // column, so it gets true and 1, while name gets false and 0. The map capacity equals the
        // number of entries, which is 74 here.
        final HashMap<String, TableInfo.Column> _columnsProductItem = new HashMap<String, TableInfo.Column>(74);
        _columnsProductItem.put("skuId", new TableInfo.Column("skuId", "TEXT", true, 1, null, 1));
        _columnsProductItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("dzid", new TableInfo.Column("dzid", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subTag", new TableInfo.Column("subTag", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subCategory", new TableInfo.Column("subCategory", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("variantPriceCalcType", new TableInfo.Column("variantPriceCalcType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("addOnPriceCalcType", new TableInfo.Column("addOnPriceCalcType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subcategoryHeaderVisible", new TableInfo.Column("subcategoryHeaderVisible", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("itemPackagingType", new TableInfo.Column("itemPackagingType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("itemIsSpicy", new TableInfo.Column("itemIsSpicy", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("preparationStyle", new TableInfo.Column("preparationStyle", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("recommended", new TableInfo.Column("recommended", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("defaultQuantity", new TableInfo.Column("defaultQuantity", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        // quantity is one of the two NOT NULL columns besides skuId, so it gets true with key
        // position 0.
        _columnsProductItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        // unitPrice is the other, with true and 0 as well. Every remaining product_item entry is
        // false and 0.
        _columnsProductItem.put("unitPrice", new TableInfo.Column("unitPrice", "INTEGER", true, 0, null, 1));
        _columnsProductItem.put("offerAmount", new TableInfo.Column("offerAmount", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("unitQuantity", new TableInfo.Column("unitQuantity", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("quantityUnitName", new TableInfo.Column("quantityUnitName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("searchLabel", new TableInfo.Column("searchLabel", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("unitPriceText", new TableInfo.Column("unitPriceText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("itemHeader", new TableInfo.Column("itemHeader", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("foodType", new TableInfo.Column("foodType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("categoryImageUrl", new TableInfo.Column("categoryImageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("skuTagImageUrl", new TableInfo.Column("skuTagImageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("showPlaceholderThumbnail", new TableInfo.Column("showPlaceholderThumbnail", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("hasDefaultVariant", new TableInfo.Column("hasDefaultVariant", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("prescriptionRequired", new TableInfo.Column("prescriptionRequired", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isAgeRestricted", new TableInfo.Column("isAgeRestricted", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("screenTag", new TableInfo.Column("screenTag", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("idx", new TableInfo.Column("idx", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("sourceString", new TableInfo.Column("sourceString", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("customizationData", new TableInfo.Column("customizationData", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("latestVariant", new TableInfo.Column("latestVariant", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("maxQuantityAllowed", new TableInfo.Column("maxQuantityAllowed", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("showDetail", new TableInfo.Column("showDetail", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("itemInStock", new TableInfo.Column("itemInStock", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("detailsJson", new TableInfo.Column("detailsJson", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("layoutType", new TableInfo.Column("layoutType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("productType", new TableInfo.Column("productType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("originalPrice", new TableInfo.Column("originalPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("originalPriceText", new TableInfo.Column("originalPriceText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("selectDefaultCustomization", new TableInfo.Column("selectDefaultCustomization", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("flatVariants", new TableInfo.Column("flatVariants", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("flatAddons", new TableInfo.Column("flatAddons", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("uiCategory", new TableInfo.Column("uiCategory", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("highlightText", new TableInfo.Column("highlightText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("marketPrice", new TableInfo.Column("marketPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("sellingPrice", new TableInfo.Column("sellingPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("discountOptions", new TableInfo.Column("discountOptions", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("isCalteriaCashExemptedSku", new TableInfo.Column("isCalteriaCashExemptedSku", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isOfferExemptedSku", new TableInfo.Column("isOfferExemptedSku", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("extraMetaSkuInformation", new TableInfo.Column("extraMetaSkuInformation", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("selected", new TableInfo.Column("selected", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("eligibility", new TableInfo.Column("eligibility", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("offerInfo", new TableInfo.Column("offerInfo", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentStoreName", new TableInfo.Column("currentStoreName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("storeDetailsData", new TableInfo.Column("storeDetailsData", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentWidgetType", new TableInfo.Column("currentWidgetType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentWidgetName", new TableInfo.Column("currentWidgetName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("comboProperties", new TableInfo.Column("comboProperties", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("storePosition", new TableInfo.Column("storePosition", "TEXT", false, 0, null, 1));
        // The key and the Column name must match the CREATE statement exactly, even for a name
        // this long, because the column map is compared by name.
        _columnsProductItem.put("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView", new TableInfo.Column("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isPdpEnabled", new TableInfo.Column("isPdpEnabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isAddToCartDisabled", new TableInfo.Column("isAddToCartDisabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("alertInfo", new TableInfo.Column("alertInfo", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("sponsored_data", new TableInfo.Column("sponsored_data", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("isSeparatorEnabled", new TableInfo.Column("isSeparatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("media_data", new TableInfo.Column("media_data", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("tagline", new TableInfo.Column("tagline", "TEXT", false, 0, null, 1));
        // The CREATE statement declares no foreign keys or indices, so both expected sets are
        // empty. An index added to the table would also need an entry here, or the comparison
        // would fail.
        final HashSet _foreignKeysProductItem = new HashSet<>(0);
        final HashSet _indicesProductItem = new HashSet<>(0);
        // The expected layout; its string form is what follows Expected: in the failure message.
        final TableInfo _infoProductItem = new TableInfo("product_item", _columnsProductItem, _foreignKeysProductItem, _indicesProductItem);
        // Reads the live layout from the open file. A table missing from the file reads back with
        // no columns, so it fails the comparison below.
        final TableInfo _existingProductItem = TableInfo.read(_db, "product_item");
        // Equality compares the column maps by name, so the order of the put calls does not
        // matter. A different type, NOT NULL flag or key position on any single column does.
        if (! _infoProductItem.equals(_existingProductItem)) {
          // Returning here skips every later table, so only the first mismatch is reported. If
          // both product_item and cart_item differ, the message names product_item alone.
          return new RoomOpenHelper.ValidationResult(false, "product_item(com.calteria.pojo.sku.ProductItem).\n"
                  + " Expected:\n" + _infoProductItem + "\n"
                  + " Found:\n" + _existingProductItem);
        }
        // Capacity 18 for 18 columns. HashMap rounds it up to a table of 32 with a resize
        // threshold of 24, so all puts fit without rehashing.
        final HashMap<String, TableInfo.Column> _columnsCartItem = new HashMap<String, TableInfo.Column>(18);
        // id is key position 1 and productHash below is position 2, matching PRIMARY KEY(`id`,
        // `productHash`). Swapping the two positions fails validation even though the same two
        // columns are keyed.
        _columnsCartItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // dzid is NOT NULL but outside the key, so it gets true and 0.
        _columnsCartItem.put("dzid", new TableInfo.Column("dzid", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("skuId", new TableInfo.Column("skuId", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product", new TableInfo.Column("product", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("offerAmount", new TableInfo.Column("offerAmount", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("variants", new TableInfo.Column("variants", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("addons", new TableInfo.Column("addons", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("productHash", new TableInfo.Column("productHash", "INTEGER", true, 2, null, 1));
        // isInRepeatMode is the fourth and last NOT NULL cart_item column, with true and 0.
        _columnsCartItem.put("isInRepeatMode", new TableInfo.Column("isInRepeatMode", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("updatedTimeStamp", new TableInfo.Column("updatedTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("isNonCatalogue", new TableInfo.Column("isNonCatalogue", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("comboTitle", new TableInfo.Column("comboTitle", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("comboSubtitle", new TableInfo.Column("comboSubtitle", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("externalItemId", new TableInfo.Column("externalItemId", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysCartItem = new HashSet<>(0);
        final HashSet _indicesCartItem = new HashSet<>(0);
        final TableInfo _infoCartItem = new TableInfo("cart_item", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final TableInfo _existingCartItem = TableInfo.read(_db, "cart_item");
        // Fails if any of the 18 cart_item columns differs in type, nullability or key position.
        if (! _infoCartItem.equals(_existingCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "cart_item(com.calteria.pojo.cart.CartItem).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        // Capacity 3 becomes a table of 4 with threshold 3, and a resize happens only when the
        // size exceeds the threshold, so the three puts still fit.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryItem = new HashMap<String, TableInfo.Column>(3);
        // category is key position 1 and searchTerm below is position 2, in the order PRIMARY KEY
        // lists them.
        _columnsSearchHistoryItem.put("category", new TableInfo.Column("category", "TEXT", true, 1, null, 1));
        _columnsSearchHistoryItem.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 2, null, 1));
        _columnsSearchHistoryItem.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistoryItem = new HashSet<>(0);
        final HashSet _indicesSearchHistoryItem = new HashSet<>(0);
        final TableInfo _infoSearchHistoryItem = new TableInfo("search_history_item", _columnsSearchHistoryItem, _foreignKeysSearchHistoryItem, _indicesSearchHistoryItem);
        final TableInfo _existingSearchHistoryItem = TableInfo.read(_db, "search_history_item");
        if (! _infoSearchHistoryItem.equals(_existingSearchHistoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "search_history_item(com.calteria.storelisting.database.SearchHistoryItem).\n"
                  + " Expected:\n" + _infoSearchHistoryItem + "\n"
                  + " Found:\n" + _existingSearchHistoryItem);
        }
        // Thirteen entries, seven of them true, matching the seven NOT NULL columns of pnd_cart.
        final HashMap<String, TableInfo.Column> _columnsPndCart = new HashMap<String, TableInfo.Column>(13);
        _columnsPndCart.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsPndCart.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("pickup_location", new TableInfo.Column("pickup_location", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("drop_location", new TableInfo.Column("drop_location", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("selected_package_contents", new TableInfo.Column("selected_package_contents", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, 1));
        // timestamp is nullable TEXT here, so it is false and 0, unlike others_cart's timeStamp.
        _columnsPndCart.put("timestamp", new TableInfo.Column("timestamp", "TEXT", false, 0, null, 1));
        // otp_required is the only INTEGER column in pnd_cart and is NOT NULL.
        _columnsPndCart.put("otp_required", new TableInfo.Column("otp_required", "INTEGER", true, 0, null, 1));
        _columnsPndCart.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("subTag", new TableInfo.Column("subTag", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("funnelId", new TableInfo.Column("funnelId", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("displayTitle", new TableInfo.Column("displayTitle", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPndCart = new HashSet<>(0);
        final HashSet _indicesPndCart = new HashSet<>(0);
        final TableInfo _infoPndCart = new TableInfo("pnd_cart", _columnsPndCart, _foreignKeysPndCart, _indicesPndCart);
        final TableInfo _existingPndCart = TableInfo.read(_db, "pnd_cart");
        if (! _infoPndCart.equals(_existingPndCart)) {
          return new RoomOpenHelper.ValidationResult(false, "pnd_cart(in.calteria.globalCart.pndCart.PndCartItem).\n"
                  + " Expected:\n" + _infoPndCart + "\n"
                  + " Found:\n" + _existingPndCart);
        }
        // Fifteen entries for the fifteen others_cart columns.
        final HashMap<String, TableInfo.Column> _columnsOthersCart = new HashMap<String, TableInfo.Column>(15);
        _columnsOthersCart.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsOthersCart.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("pickup_location", new TableInfo.Column("pickup_location", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("drop_location", new TableInfo.Column("drop_location", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("selected_package_contents", new TableInfo.Column("selected_package_contents", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("todo_list", new TableInfo.Column("todo_list", "TEXT", false, 0, null, 1));
        // timeStamp is NOT NULL in others_cart, so it gets true.
        _columnsOthersCart.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("subTag", new TableInfo.Column("subTag", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("funnelId", new TableInfo.Column("funnelId", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("displayTitle", new TableInfo.Column("displayTitle", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("pageData", new TableInfo.Column("pageData", "TEXT", false, 0, null, 1));
        // shouldNotCreateCart is the only INTEGER column in others_cart and may be null.
        _columnsOthersCart.put("shouldNotCreateCart", new TableInfo.Column("shouldNotCreateCart", "INTEGER", false, 0, null, 1));
        _columnsOthersCart.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOthersCart = new HashSet<>(0);
        final HashSet _indicesOthersCart = new HashSet<>(0);
        final TableInfo _infoOthersCart = new TableInfo("others_cart", _columnsOthersCart, _foreignKeysOthersCart, _indicesOthersCart);
        final TableInfo _existingOthersCart = TableInfo.read(_db, "others_cart");
        if (! _infoOthersCart.equals(_existingOthersCart)) {
          return new RoomOpenHelper.ValidationResult(false, "others_cart(in.calteria.globalCart.othersCart.OthersCartItem).\n"
                  + " Expected:\n" + _infoOthersCart + "\n"
                  + " Found:\n" + _existingOthersCart);
        }
        // All three widgets_table columns are NOT NULL, so every entry is true; only widget_id has
        // key position 1.
        final HashMap<String, TableInfo.Column> _columnsWidgetsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsWidgetsTable.put("widget_id", new TableInfo.Column("widget_id", "TEXT", true, 1, null, 1));
        _columnsWidgetsTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsWidgetsTable.put("widget", new TableInfo.Column("widget", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysWidgetsTable = new HashSet<>(0);
        final HashSet _indicesWidgetsTable = new HashSet<>(0);
        final TableInfo _infoWidgetsTable = new TableInfo("widgets_table", _columnsWidgetsTable, _foreignKeysWidgetsTable, _indicesWidgetsTable);
        final TableInfo _existingWidgetsTable = TableInfo.read(_db, "widgets_table");
        if (! _infoWidgetsTable.equals(_existingWidgetsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "widgets_table(in.calteria.revampedorderdetails.room.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidgetsTable + "\n"
                  + " Found:\n" + _existingWidgetsTable);
        }
        // Six entries. identifier and page_type are the two key columns, and widget_ids and
        // layout_version are the two other required ones.
        final HashMap<String, TableInfo.Column> _columnsLivePageStates = new HashMap<String, TableInfo.Column>(6);
        _columnsLivePageStates.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        // page_type is the second key column, so position 2.
        _columnsLivePageStates.put("page_type", new TableInfo.Column("page_type", "TEXT", true, 2, null, 1));
        _columnsLivePageStates.put("screen_layout_data", new TableInfo.Column("screen_layout_data", "TEXT", false, 0, null, 1));
        _columnsLivePageStates.put("screen_state", new TableInfo.Column("screen_state", "TEXT", false, 0, null, 1));
        _columnsLivePageStates.put("widget_ids", new TableInfo.Column("widget_ids", "TEXT", true, 0, null, 1));
        _columnsLivePageStates.put("layout_version", new TableInfo.Column("layout_version", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLivePageStates = new HashSet<>(0);
        final HashSet _indicesLivePageStates = new HashSet<>(0);
        final TableInfo _infoLivePageStates = new TableInfo("live_page_states", _columnsLivePageStates, _foreignKeysLivePageStates, _indicesLivePageStates);
        final TableInfo _existingLivePageStates = TableInfo.read(_db, "live_page_states");
        if (! _infoLivePageStates.equals(_existingLivePageStates)) {
          return new RoomOpenHelper.ValidationResult(false, "live_page_states(in.calteria.revampedorderdetails.room.LivePageState).\n"
                  + " Expected:\n" + _infoLivePageStates + "\n"
                  + " Found:\n" + _existingLivePageStates);
        }
        // 32 entries, of which 20 are true; only taskId has a nonzero key position.
        final HashMap<String, TableInfo.Column> _columnsOrders = new HashMap<String, TableInfo.Column>(32);
        _columnsOrders.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, 1));
        _columnsOrders.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1));
        _columnsOrders.put("orderTitle", new TableInfo.Column("orderTitle", "TEXT", true, 0, null, 1));
        _columnsOrders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("pickupLocations", new TableInfo.Column("pickupLocations", "TEXT", true, 0, null, 1));
        _columnsOrders.put("dropLocations", new TableInfo.Column("dropLocations", "TEXT", true, 0, null, 1));
        _columnsOrders.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsOrders.put("subTag", new TableInfo.Column("subTag", "TEXT", true, 0, null, 1));
        _columnsOrders.put("isPillionTask", new TableInfo.Column("isPillionTask", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsOrders.put("activeScreen", new TableInfo.Column("activeScreen", "TEXT", true, 0, null, 1));
        _columnsOrders.put("scheduleInfoData", new TableInfo.Column("scheduleInfoData", "TEXT", false, 0, null, 1));
        _columnsOrders.put("itemList", new TableInfo.Column("itemList", "TEXT", false, 0, null, 1));
        // itemCount is nullable INTEGER even though itemList beside it is also nullable TEXT; each
        // keeps its own flag.
        _columnsOrders.put("itemCount", new TableInfo.Column("itemCount", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("paymentStatus", new TableInfo.Column("paymentStatus", "TEXT", true, 0, null, 1));
        _columnsOrders.put("invoice", new TableInfo.Column("invoice", "TEXT", true, 0, null, 1));
        _columnsOrders.put("partnerConversationId", new TableInfo.Column("partnerConversationId", "TEXT", true, 0, null, 1));
        _columnsOrders.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("lastMessageTime", new TableInfo.Column("lastMessageTime", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("partnerConversation", new TableInfo.Column("partnerConversation", "TEXT", true, 0, null, 1));
        _columnsOrders.put("merchantAwaitingConfirmationPending", new TableInfo.Column("merchantAwaitingConfirmationPending", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("merchantAwaitingConfirmationUrl", new TableInfo.Column("merchantAwaitingConfirmationUrl", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ratingExpiryTime", new TableInfo.Column("ratingExpiryTime", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("runnerId", new TableInfo.Column("runnerId", "TEXT", false, 0, null, 1));
        _columnsOrders.put("canReorder", new TableInfo.Column("canReorder", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("eventMeta", new TableInfo.Column("eventMeta", "TEXT", false, 0, null, 1));
        _columnsOrders.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("searchString", new TableInfo.Column("searchString", "TEXT", true, 0, null, 1));
        _columnsOrders.put("nextPage", new TableInfo.Column("nextPage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("pillionDisplayState", new TableInfo.Column("pillionDisplayState", "TEXT", false, 0, null, 1));
        _columnsOrders.put("loaderShown", new TableInfo.Column("loaderShown", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysOrders = new HashSet<>(0);
        final HashSet _indicesOrders = new HashSet<>(0);
        final TableInfo _infoOrders = new TableInfo("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final TableInfo _existingOrders = TableInfo.read(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "orders(in.calteria.revampedorderlisting.data.local.OrderListing).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        // Six entries: id as key position 1, then name, phone and state as required non-key
        // columns.
        final HashMap<String, TableInfo.Column> _columnsRunners = new HashMap<String, TableInfo.Column>(6);
        _columnsRunners.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRunners.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRunners.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsRunners.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsRunners.put("lastKnownPartnerLocation", new TableInfo.Column("lastKnownPartnerLocation", "TEXT", false, 0, null, 1));
        _columnsRunners.put("locationLastUpdated", new TableInfo.Column("locationLastUpdated", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysRunners = new HashSet<>(0);
        final HashSet _indicesRunners = new HashSet<>(0);
        final TableInfo _infoRunners = new TableInfo("runners", _columnsRunners, _foreignKeysRunners, _indicesRunners);
        final TableInfo _existingRunners = TableInfo.read(_db, "runners");
        if (! _infoRunners.equals(_existingRunners)) {
          return new RoomOpenHelper.ValidationResult(false, "runners(in.calteria.revampedorderlisting.data.local.RunnerLocalEntity).\n"
                  + " Expected:\n" + _infoRunners + "\n"
                  + " Found:\n" + _existingRunners);
        }
        // track_info's five columns are all NOT NULL, so every entry is true, and task_id alone
        // has key position 1.
        final HashMap<String, TableInfo.Column> _columnsTrackInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackInfo.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, 1));
        // id is NOT NULL but not part of the key, so it gets true and 0.
        _columnsTrackInfo.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsTrackInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsTrackInfo.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTrackInfo.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrackInfo = new HashSet<>(0);
        final HashSet _indicesTrackInfo = new HashSet<>(0);
        final TableInfo _infoTrackInfo = new TableInfo("track_info", _columnsTrackInfo, _foreignKeysTrackInfo, _indicesTrackInfo);
        final TableInfo _existingTrackInfo = TableInfo.read(_db, "track_info");
        if (! _infoTrackInfo.equals(_existingTrackInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "track_info(in.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity).\n"
                  + " Expected:\n" + _infoTrackInfo + "\n"
                  + " Found:\n" + _existingTrackInfo);
        }
        // Twenty-one entries, only two of them true: uid and time_stamp.
        final HashMap<String, TableInfo.Column> _columnsSamplingCartItem = new HashMap<String, TableInfo.Column>(21);
        _columnsSamplingCartItem.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, 1));
        _columnsSamplingCartItem.put("dzid", new TableInfo.Column("dzid", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("subtag", new TableInfo.Column("subtag", "TEXT", false, 0, null, 1));
        // time_stamp is the only NOT NULL column besides uid.
        _columnsSamplingCartItem.put("time_stamp", new TableInfo.Column("time_stamp", "TEXT", true, 0, null, 1));
        _columnsSamplingCartItem.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("is_un_selected", new TableInfo.Column("is_un_selected", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price", new TableInfo.Column("item_price", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price_text", new TableInfo.Column("item_price_text", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price_color", new TableInfo.Column("item_price_color", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("strikeoff_price_text", new TableInfo.Column("strikeoff_price_text", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("strikeoff_price_color", new TableInfo.Column("strikeoff_price_color", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_type", new TableInfo.Column("item_type", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("quantity", new TableInfo.Column("quantity", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("sku_id", new TableInfo.Column("sku_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("offer_id", new TableInfo.Column("offer_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("is_in_repeat_mode", new TableInfo.Column("is_in_repeat_mode", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("external_item_id", new TableInfo.Column("external_item_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, 1));
        // offer_amount is TEXT here, not INTEGER as in cart_item.
        _columnsSamplingCartItem.put("offer_amount", new TableInfo.Column("offer_amount", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSamplingCartItem = new HashSet<>(0);
        final HashSet _indicesSamplingCartItem = new HashSet<>(0);
        final TableInfo _infoSamplingCartItem = new TableInfo("sampling_cart_item", _columnsSamplingCartItem, _foreignKeysSamplingCartItem, _indicesSamplingCartItem);
        final TableInfo _existingSamplingCartItem = TableInfo.read(_db, "sampling_cart_item");
        if (! _infoSamplingCartItem.equals(_existingSamplingCartItem)) {
          return new RoomOpenHelper.ValidationResult(false, "sampling_cart_item(in.calteria.checkout.sampling.SamplingCartItem).\n"
                  + " Expected:\n" + _infoSamplingCartItem + "\n"
                  + " Found:\n" + _existingSamplingCartItem);
        }
        // Same five entries as the track_info block, checked against track_eta_card instead.
        final HashMap<String, TableInfo.Column> _columnsTrackEtaCard = new HashMap<String, TableInfo.Column>(5);
        _columnsTrackEtaCard.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 1, null, 1));
        _columnsTrackEtaCard.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsTrackEtaCard.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, 1));
        _columnsTrackEtaCard.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsTrackEtaCard.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrackEtaCard = new HashSet<>(0);
        final HashSet _indicesTrackEtaCard = new HashSet<>(0);
        final TableInfo _infoTrackEtaCard = new TableInfo("track_eta_card", _columnsTrackEtaCard, _foreignKeysTrackEtaCard, _indicesTrackEtaCard);
        final TableInfo _existingTrackEtaCard = TableInfo.read(_db, "track_eta_card");
        if (! _infoTrackEtaCard.equals(_existingTrackEtaCard)) {
          return new RoomOpenHelper.ValidationResult(false, "track_eta_card(in.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardEntity).\n"
                  + " Expected:\n" + _infoTrackEtaCard + "\n"
                  + " Found:\n" + _existingTrackEtaCard);
        }
        // Six entries; cart_id is key position 1, and cart_type and task_id are required non-key
        // columns.
        final HashMap<String, TableInfo.Column> _columnsGlobalCart = new HashMap<String, TableInfo.Column>(6);
        _columnsGlobalCart.put("cart_id", new TableInfo.Column("cart_id", "TEXT", true, 1, null, 1));
        _columnsGlobalCart.put("cart_type", new TableInfo.Column("cart_type", "TEXT", true, 0, null, 1));
        _columnsGlobalCart.put("task_id", new TableInfo.Column("task_id", "TEXT", true, 0, null, 1));
        _columnsGlobalCart.put("coupon_id", new TableInfo.Column("coupon_id", "TEXT", false, 0, null, 1));
        _columnsGlobalCart.put("coupon_code", new TableInfo.Column("coupon_code", "TEXT", false, 0, null, 1));
        _columnsGlobalCart.put("is_cart_origin_marketplace", new TableInfo.Column("is_cart_origin_marketplace", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysGlobalCart = new HashSet<>(0);
        final HashSet _indicesGlobalCart = new HashSet<>(0);
        final TableInfo _infoGlobalCart = new TableInfo("global_cart", _columnsGlobalCart, _foreignKeysGlobalCart, _indicesGlobalCart);
        final TableInfo _existingGlobalCart = TableInfo.read(_db, "global_cart");
        if (! _infoGlobalCart.equals(_existingGlobalCart)) {
          return new RoomOpenHelper.ValidationResult(false, "global_cart(in.calteria.globalCart.GlobalCart).\n"
                  + " Expected:\n" + _infoGlobalCart + "\n"
                  + " Found:\n" + _existingGlobalCart);
        }
        // Twenty-six entries, nine of them true.
        final HashMap<String, TableInfo.Column> _columnsSkuCart = new HashMap<String, TableInfo.Column>(26);
        // global_cart_id is NOT NULL but outside the key, so it gets true and 0. store_dzid below
        // is the key with position 1.
        _columnsSkuCart.put("global_cart_id", new TableInfo.Column("global_cart_id", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("store_dzid", new TableInfo.Column("store_dzid", "TEXT", true, 1, null, 1));
        _columnsSkuCart.put("screen_title", new TableInfo.Column("screen_title", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("sku_meta_string", new TableInfo.Column("sku_meta_string", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("discount_options", new TableInfo.Column("discount_options", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("meta_string_hash", new TableInfo.Column("meta_string_hash", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("secondary_subtag", new TableInfo.Column("secondary_subtag", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("store_name", new TableInfo.Column("store_name", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("first_cart_item_added_address", new TableInfo.Column("first_cart_item_added_address", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("last_cart_item_added_address", new TableInfo.Column("last_cart_item_added_address", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_tag", new TableInfo.Column("task_tag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_sub_tag", new TableInfo.Column("task_sub_tag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_funnel_id", new TableInfo.Column("task_funnel_id", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("parent_task_id", new TableInfo.Column("parent_task_id", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_global_tag", new TableInfo.Column("task_global_tag", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("task_address", new TableInfo.Column("task_address", "TEXT", true, 0, null, 1));
        // discountOptions is a separate entry from discount_options above; both are nullable TEXT.
        _columnsSkuCart.put("discountOptions", new TableInfo.Column("discountOptions", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("landingFrom", new TableInfo.Column("landingFrom", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("subTag", new TableInfo.Column("subTag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("searchText", new TableInfo.Column("searchText", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("prevPageStockOutLevel", new TableInfo.Column("prevPageStockOutLevel", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("iconReferenceId", new TableInfo.Column("iconReferenceId", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("dzid", new TableInfo.Column("dzid", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("exclusiveOfferIds", new TableInfo.Column("exclusiveOfferIds", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSkuCart = new HashSet<>(0);
        final HashSet _indicesSkuCart = new HashSet<>(0);
        final TableInfo _infoSkuCart = new TableInfo("sku_cart", _columnsSkuCart, _foreignKeysSkuCart, _indicesSkuCart);
        final TableInfo _existingSkuCart = TableInfo.read(_db, "sku_cart");
        if (! _infoSkuCart.equals(_existingSkuCart)) {
          return new RoomOpenHelper.ValidationResult(false, "sku_cart(in.calteria.globalCart.skuCart.SkuCartItem).\n"
                  + " Expected:\n" + _infoSkuCart + "\n"
                  + " Found:\n" + _existingSkuCart);
        }
        // Reached only after all fourteen comparisons pass, in the order the tables were checked.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5cd8b475d5b468227f1c93ddceb5337f", "78b720a590b5826d44f892ed4ff610b1");
    // The SQLite configuration takes the context and name from the Room configuration unchanged,
    // and uses the RoomOpenHelper as its callback so the delegate methods run on create, upgrade
    // and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration picks the concrete helper; nothing is opened by this
    // call.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Empties all fourteen tables but keeps their schema and room_master_table, so no identity check
   * or migration is triggered by clearing.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the delegate's create,
    // upgrade or open steps before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All fourteen deletes run inside this one transaction, so if one of them throws, the
      // earlier ones are rolled back too.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `product_item`");
      _db.execSQL("DELETE FROM `cart_item`");
      _db.execSQL("DELETE FROM `search_history_item`");
      _db.execSQL("DELETE FROM `pnd_cart`");
      _db.execSQL("DELETE FROM `others_cart`");
      _db.execSQL("DELETE FROM `widgets_table`");
      _db.execSQL("DELETE FROM `live_page_states`");
      _db.execSQL("DELETE FROM `orders`");
      _db.execSQL("DELETE FROM `runners`");
      _db.execSQL("DELETE FROM `track_info`");
      _db.execSQL("DELETE FROM `sampling_cart_item`");
      _db.execSQL("DELETE FROM `track_eta_card`");
      _db.execSQL("DELETE FROM `global_cart`");
      _db.execSQL("DELETE FROM `sku_cart`");
      // Marks success only after the last delete. An exception before this point leaves the
      // transaction to roll back in endTransaction().
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw, so the transaction is always ended before the exception
      // propagates.
      super.endTransaction();
      // Forces a full WAL checkpoint so the deletes reach the main database file. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables() was called within an outer
      // transaction, inTransaction() is still true after endTransaction(), and the VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The fourteen names are the tables created in createAllTables() and dropped in dropAllTables(), in the same order. Both
   * maps are empty, and createAllTables() creates no view.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker knows only these fourteen names, so a table left off this list could not have
    // its changes observed through it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_item","cart_item","search_history_item","pnd_cart","others_cart","widgets_table","live_page_states","orders","runners","track_info","sampling_cart_item","track_eta_card","global_cart","sku_cart");
  }

  /**
   * Maps each DAO interface to the list returned by a static method of its implementing class.
   * RoomDatabase checks these lists against the converters supplied to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductItemDao.class, ProductItemDaoImpl.getEmptyList());
    _typeConvertersMap.put(CartItemDao.class, CartItemDao_Impl.emptyList());
    _typeConvertersMap.put(CartItemCounter.class, CartDao.getEmptyList());
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PndCartDao.class, PndCartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OthersCartDao.class, OthersCartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WidgetsDAO.class, WidgetsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderDao.class, OrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RunnerDao.class, RunnerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackInfoDAO.class, TrackInfoDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrackEtaCardDAO.class, TrackEtaCardDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SamplingCartDao.class, SamplingCartDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GlobalCartDao.class, GlobalCartDao_Impl.getRequiredConverters());
    // A new HashMap with thirteen entries, one per DAO getter, is built on every call.
    return _typeConvertersMap;
  }

  /**
   * Empty, so this database requires no auto-migration spec classes; a new HashSet is returned on
   * each call.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Ignores autoMigrationSpecs and returns a fixed-size empty list. Calling add on it throws
   * UnsupportedOperationException, so a caller must copy it before adding.
   */
  @Override
  public List<Migration> getAutoMigrations(Map autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Double-checked lazy creation: the unlocked read returns the cached instance in the common
   * case. The second null check inside the lock stops two threads that both saw null from building
   * two instances.
   */
  @Override
  public ProductItemDao productItemDao() {
    if (_productItemDao != null) {
      return _productItemDao;
    } else {
      synchronized(this) {
        if(_productItemDao == null) {
          _productItemDao = new ProductItemDaoImpl(this);
        }
        // Returns from inside the lock, so each caller gets the instance this thread just stored
        // or the one an earlier thread stored.
        return _productItemDao;
      }
    }
  }

  /**
   * Every getter from here on follows the same pattern as productItemDao(). All thirteen lock
   * on this, so the first-time creation of any two DAOs is serialized. Once a field is set, calls
   * take no lock at all.
   */
  @Override
  public CartItemDao cartItemDao() {
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
      // If two threads call cartItemDao() together, both may pass the first check. The second to
      // enter this block finds the field already set and returns the first thread's instance.
      synchronized(this) {
        if(_cartItemDao == null) {
          _cartItemDao = new CartItemDao_Impl(this);
        }
        return _cartItemDao;
      }
    }
  }

  /**
   * The field is typed CartItemCounter but is filled with a CartDao. This matches the
   * CartItemCounter entry in getRequiredTypeConverters().
   */
  @Override
  public CartItemCounter cartItemCounter() {
    if (_cartItemCounter != null) {
      return _cartItemCounter;
    } else {
      // The lock is on this database object, the same monitor the other twelve getters use.
      synchronized(this) {
        if(_cartItemCounter == null) {
          _cartItemCounter = new CartDao(this);
        }
        return _cartItemCounter;
      }
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          // SearchHistoryDaoImpl is built with this database object and cached for every later
          // call.
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public PndCartDao pndCartDao() {
    if (_pndCartDao != null) {
      return _pndCartDao;
    } else {
      synchronized(this) {
        if(_pndCartDao == null) {
          // PndCartDao_Impl is built once here; later calls return it from the unlocked read
          // above.
          _pndCartDao = new PndCartDao_Impl(this);
        }
        return _pndCartDao;
      }
    }
  }

  @Override
  public OthersCartDao othersCartDao() {
    if (_othersCartDao != null) {
      return _othersCartDao;
    } else {
      synchronized(this) {
        if(_othersCartDao == null) {
          // OthersCartDao_Impl is built once here and reused from then on.
          _othersCartDao = new OthersCartDao_Impl(this);
        }
        return _othersCartDao;
      }
    }
  }

  @Override
  public WidgetsDAO widgetsDao() {
    if (_widgetsDAO != null) {
      return _widgetsDAO;
    } else {
      synchronized(this) {
        if(_widgetsDAO == null) {
          // WidgetsDAO_Impl is built once here and stored in _widgetsDAO.
          _widgetsDAO = new WidgetsDAO_Impl(this);
        }
        return _widgetsDAO;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          // OrderDao_Impl is built once here and reused from then on.
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public RunnerDao runnerDao() {
    if (_runnerDao != null) {
      return _runnerDao;
    } else {
      synchronized(this) {
        if(_runnerDao == null) {
          // RunnerDao_Impl is built once here and reused from then on.
          _runnerDao = new RunnerDao_Impl(this);
        }
        return _runnerDao;
      }
    }
  }

  @Override
  public TrackInfoDAO trackInfoDao() {
    if (_trackInfoDAO != null) {
      return _trackInfoDAO;
    } else {
      synchronized(this) {
        if(_trackInfoDAO == null) {
          // TrackInfoDAO_Impl is built once here and reused from then on.
          _trackInfoDAO = new TrackInfoDAO_Impl(this);
        }
        return _trackInfoDAO;
      }
    }
  }

  @Override
  public TrackEtaCardDAO trackEtaCardDao() {
    if (_trackEtaCardDAO != null) {
      return _trackEtaCardDAO;
    } else {
      synchronized(this) {
        if(_trackEtaCardDAO == null) {
          // TrackEtaCardDAO_Impl is built once here and reused from then on.
          _trackEtaCardDAO = new TrackEtaCardDAO_Impl(this);
        }
        return _trackEtaCardDAO;
      }
    }
  }

  @Override
  public SamplingCartDao samplingCartDao() {
    if (_samplingCartDao != null) {
      return _samplingCartDao;
    } else {
      synchronized(this) {
        if(_samplingCartDao == null) {
          // SamplingCartDao_Impl is built once here and reused from then on.
          _samplingCartDao = new SamplingCartDao_Impl(this);
        }
        return _samplingCartDao;
      }
    }
  }

  @Override
  public GlobalCartDao globalCartDao() {
    if (_globalCartDao != null) {
      return _globalCartDao;
    } else {
      synchronized(this) {
        if(_globalCartDao == null) {
          // GlobalCartDao_Impl is built once here and reused from then on.
          _globalCartDao = new GlobalCartDao_Impl(this);
        }
        return _globalCartDao;
      }
    }
  }
}
