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
import localcart.SearchHistoryDaoImpl;

import s1.h_2;
import s1.q_2;
import s1.y_2;

import x1.i_2;
import x1.j_2;

/**
 * Final subclass of CalteriaRoomDatabase carrying the schema for fourteen tables. It creates and
 * drops those tables, checks an existing database's columns against the expected layout, and
 * builds each DAO lazily on first request.
 */
public final class CalteriaRoomDatabase_Impl extends CalteriaRoomDatabase {
  /**
   * Each DAO field is volatile because its getter reads it without holding the lock. Every field
   * starts null, and the getters assign each one at most once, inside synchronized(this).
   */
  public volatile ProductItemDao _productItemDao;

  public volatile CartItemDao _cartItemDao;

  public volatile CartItemCounter _cartItemCounter;

  public volatile SearchHistoryDao _searchHistoryDao;

  public volatile PndCartDao _pndCartDao;

  public volatile OthersCartDao _othersCartDao;

  public volatile WidgetsDAO _widgetsDAO;

  public volatile OrderDao _orderDao;

  public volatile RunnerDao _runnerDao;

  public volatile TrackInfoDAO _trackInfoDAO;

  public volatile TrackEtaCardDAO _trackEtaCardDAO;

  public volatile SamplingCartDao _samplingCartDao;

  public volatile GlobalCartDao _globalCartDao;

  @Override
  public j_2 h(h_2 config) {
    // The anonymous callback is constructed together with the two strings that follow its body.
    // The first of those strings is the literal stored in room_master_table by a().
    final y_2 _openCallback = new y_2(config, new y_2.b_2(72) {
      // Creates the fourteen tables plus room_master_table. Four places must name the same
      // fourteen tables: this list, the drops in b(), the checks in g(_db) and the names passed to
      // q_2 in g(). A table added to only some of them leaves the others out of step.
      @Override
      public void a(i_2 _db) {
        _db.u("CREATE TABLE IF NOT EXISTS `product_item` (`skuId` TEXT NOT NULL, `name` TEXT, `title` TEXT, `dzid` TEXT, `subTag` TEXT, `category` TEXT, `subCategory` TEXT, `variantPriceCalcType` TEXT, `addOnPriceCalcType` TEXT, `subcategoryHeaderVisible` INTEGER, `itemPackagingType` TEXT, `itemIsSpicy` TEXT, `preparationStyle` TEXT, `recommended` TEXT, `defaultQuantity` INTEGER, `subTitle` TEXT, `quantity` INTEGER NOT NULL, `unitPrice` INTEGER NOT NULL, `offerAmount` INTEGER, `unitQuantity` TEXT, `quantityUnitName` TEXT, `searchLabel` TEXT, `unitPriceText` TEXT, `itemHeader` TEXT, `foodType` TEXT, `imageUrl` TEXT, `categoryImageUrl` TEXT, `skuTagImageUrl` TEXT, `showPlaceholderThumbnail` INTEGER, `hasDefaultVariant` INTEGER, `prescriptionRequired` INTEGER, `isAgeRestricted` INTEGER, `screenTag` TEXT, `idx` TEXT, `sourceString` TEXT, `customizationData` TEXT, `latestVariant` TEXT, `maxQuantityAllowed` INTEGER, `showDetail` INTEGER, `itemInStock` INTEGER, `detailsJson` TEXT, `layoutType` TEXT, `productType` TEXT, `originalPrice` INTEGER, `originalPriceText` TEXT, `selectDefaultCustomization` INTEGER, `flatVariants` TEXT, `flatAddons` TEXT, `uiCategory` TEXT, `highlightText` TEXT, `marketPrice` INTEGER, `sellingPrice` INTEGER, `discountOptions` TEXT, `isCalteriaCashExemptedSku` INTEGER, `isOfferExemptedSku` INTEGER, `extraMetaSkuInformation` TEXT, `type` TEXT, `selected` INTEGER, `eligibility` INTEGER, `offerInfo` TEXT, `currentStoreName` TEXT, `storeDetailsData` TEXT, `currentWidgetType` TEXT, `currentWidgetName` TEXT, `comboProperties` TEXT, `storePosition` TEXT, `isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView` INTEGER, `isPdpEnabled` INTEGER, `isAddToCartDisabled` INTEGER, `alertInfo` TEXT, `sponsored_data` TEXT, `isSeparatorEnabled` INTEGER, `media_data` TEXT, `tagline` TEXT, PRIMARY KEY(`skuId`))");
        // `order` is an SQL keyword. The backquotes around column names are what let it serve as a
        // column name here, so keep them if this statement is edited.
        _db.u("CREATE TABLE IF NOT EXISTS `cart_item` (`id` TEXT NOT NULL, `dzid` TEXT NOT NULL, `skuId` TEXT, `product` TEXT, `count` INTEGER, `amount` INTEGER, `offerAmount` INTEGER, `order` INTEGER, `variants` TEXT, `addons` TEXT, `productHash` INTEGER NOT NULL, `isInRepeatMode` INTEGER NOT NULL, `updatedTimeStamp` INTEGER, `isNonCatalogue` INTEGER, `comboTitle` TEXT, `comboSubtitle` TEXT, `externalItemId` TEXT, `rank` INTEGER, PRIMARY KEY(`id`, `productHash`))");
        _db.u("CREATE TABLE IF NOT EXISTS `search_history_item` (`category` TEXT NOT NULL, `searchTerm` TEXT NOT NULL, `timeStamp` INTEGER, PRIMARY KEY(`category`, `searchTerm`))");
        _db.u("CREATE TABLE IF NOT EXISTS `pnd_cart` (`uid` TEXT NOT NULL, `task_id` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `instructions` TEXT, `timestamp` TEXT, `otp_required` INTEGER NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        _db.u("CREATE TABLE IF NOT EXISTS `others_cart` (`uid` TEXT NOT NULL, `task_id` TEXT NOT NULL, `pickup_location` TEXT, `drop_location` TEXT, `selected_package_contents` TEXT, `todo_list` TEXT, `timeStamp` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `funnelId` TEXT NOT NULL, `displayTitle` TEXT, `pageType` TEXT, `pageData` TEXT, `shouldNotCreateCart` INTEGER, `type` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        _db.u("CREATE TABLE IF NOT EXISTS `widgets_table` (`widget_id` TEXT NOT NULL, `version` INTEGER NOT NULL, `widget` TEXT NOT NULL, PRIMARY KEY(`widget_id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `live_page_states` (`identifier` TEXT NOT NULL, `page_type` TEXT NOT NULL, `screen_layout_data` TEXT, `screen_state` TEXT, `widget_ids` TEXT NOT NULL, `layout_version` INTEGER NOT NULL, PRIMARY KEY(`identifier`, `page_type`))");
        _db.u("CREATE TABLE IF NOT EXISTS `orders` (`taskId` TEXT NOT NULL, `iconUrl` TEXT, `orderTitle` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `pickupLocations` TEXT NOT NULL, `dropLocations` TEXT NOT NULL, `tag` TEXT NOT NULL, `subTag` TEXT NOT NULL, `isPillionTask` INTEGER NOT NULL, `state` TEXT NOT NULL, `activeScreen` TEXT NOT NULL, `scheduleInfoData` TEXT, `itemList` TEXT, `itemCount` INTEGER, `paymentStatus` TEXT NOT NULL, `invoice` TEXT NOT NULL, `partnerConversationId` TEXT NOT NULL, `unreadCount` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessageTime` INTEGER, `partnerConversation` TEXT NOT NULL, `merchantAwaitingConfirmationPending` INTEGER NOT NULL, `merchantAwaitingConfirmationUrl` TEXT, `ratingExpiryTime` INTEGER, `runnerId` TEXT, `canReorder` INTEGER NOT NULL, `eventMeta` TEXT, `version` INTEGER NOT NULL, `searchString` TEXT NOT NULL, `nextPage` TEXT, `pillionDisplayState` TEXT, `loaderShown` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        _db.u("CREATE TABLE IF NOT EXISTS `runners` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `state` TEXT NOT NULL, `lastKnownPartnerLocation` TEXT, `locationLastUpdated` INTEGER, PRIMARY KEY(`id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `track_info` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `sampling_cart_item` (`uid` TEXT NOT NULL, `dzid` TEXT, `subtag` TEXT, `time_stamp` TEXT NOT NULL, `image_url` TEXT, `is_un_selected` INTEGER, `item_price` TEXT, `item_price_text` TEXT, `item_price_color` TEXT, `strikeoff_price_text` TEXT, `strikeoff_price_color` TEXT, `item_type` TEXT, `name` TEXT, `description` TEXT, `quantity` INTEGER, `sku_id` TEXT, `offer_id` TEXT, `is_in_repeat_mode` INTEGER, `external_item_id` TEXT, `rank` INTEGER, `offer_amount` TEXT, PRIMARY KEY(`uid`))");
        _db.u("CREATE TABLE IF NOT EXISTS `track_eta_card` (`task_id` TEXT NOT NULL, `id` TEXT NOT NULL, `version` INTEGER NOT NULL, `type` TEXT NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`task_id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `global_cart` (`cart_id` TEXT NOT NULL, `cart_type` TEXT NOT NULL, `task_id` TEXT NOT NULL, `coupon_id` TEXT, `coupon_code` TEXT, `is_cart_origin_marketplace` INTEGER, PRIMARY KEY(`cart_id`))");
        _db.u("CREATE TABLE IF NOT EXISTS `sku_cart` (`global_cart_id` TEXT NOT NULL, `store_dzid` TEXT NOT NULL, `screen_title` TEXT NOT NULL, `sku_meta_string` TEXT, `source` TEXT NOT NULL, `discount_options` TEXT, `meta_string_hash` TEXT, `secondary_subtag` TEXT NOT NULL, `store_name` TEXT NOT NULL, `first_cart_item_added_address` TEXT, `last_cart_item_added_address` TEXT, `task_tag` TEXT, `task_sub_tag` TEXT, `task_funnel_id` TEXT NOT NULL, `parent_task_id` TEXT, `task_global_tag` TEXT NOT NULL, `task_address` TEXT NOT NULL, `discountOptions` TEXT, `landingFrom` TEXT, `subTag` TEXT, `searchText` TEXT, `prevPageStockOutLevel` TEXT, `iconReferenceId` TEXT, `dzid` TEXT, `exclusiveOfferIds` TEXT, `location` TEXT, PRIMARY KEY(`store_dzid`))");
        _db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // room_master_table always holds exactly one row. Its id is an INTEGER PRIMARY KEY and
        // this statement is INSERT OR REPLACE, so running a() again overwrites row 42 instead of
        // adding a second row. The hash literal written here is the same string passed as the
        // first of the two strings that close the callback constructor, so edit both together or
        // they stop matching.
        _db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cd8b475d5b468227f1c93ddceb5337f')");
      }

      @Override
      public void b(i_2 _db) {
        // Every drop uses IF EXISTS and every create uses IF NOT EXISTS, so neither b() nor a()
        // fails on a table that is already gone or already present. No table declares a foreign
        // key, and every foreign-key set in g(_db) is empty, so the drop order carries no
        // dependency between tables.
        _db.u("DROP TABLE IF EXISTS `product_item`");
        _db.u("DROP TABLE IF EXISTS `cart_item`");
        _db.u("DROP TABLE IF EXISTS `search_history_item`");
        _db.u("DROP TABLE IF EXISTS `pnd_cart`");
        _db.u("DROP TABLE IF EXISTS `others_cart`");
        _db.u("DROP TABLE IF EXISTS `widgets_table`");
        _db.u("DROP TABLE IF EXISTS `live_page_states`");
        _db.u("DROP TABLE IF EXISTS `orders`");
        _db.u("DROP TABLE IF EXISTS `runners`");
        _db.u("DROP TABLE IF EXISTS `track_info`");
        _db.u("DROP TABLE IF EXISTS `sampling_cart_item`");
        _db.u("DROP TABLE IF EXISTS `track_eta_card`");
        _db.u("DROP TABLE IF EXISTS `global_cart`");
        _db.u("DROP TABLE IF EXISTS `sku_cart`");
        // h may be null, in which case only the drops happen. The loop reads the size once, so
        // entries appended to h while it runs are not visited.
        if (CalteriaRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CalteriaRoomDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(i_2 _db) {
        // c() touches no table. It only passes the handle to each entry of h, and does nothing
        // when h is null.
        if (CalteriaRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CalteriaRoomDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(i_2 _db) {
        // a is assigned before w(_db) and the loop run. Those calls therefore already find a
        // holding this handle rather than its previous value.
        CalteriaRoomDatabase_Impl.this.a = _db;
        CalteriaRoomDatabase_Impl.this.w(_db);
        if (CalteriaRoomDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = CalteriaRoomDatabase_Impl.this.h.size(); _i < _size; _i++) {
            CalteriaRoomDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(i_2 _db) {
      }

      @Override
      public void f(i_2 _db) {
        u1.b_2.b(_db);
      }

      // Builds the expected column layout of each table and compares it with what u1.e_2.a reads
      // from the open database. It returns a failing result whose message holds the table name,
      // the entity class in parentheses, and the Expected and Found descriptions. It returns a
      // passing result with a null message only after all fourteen tables match.
      @Override
      public y_2.c_2 g(i_2 _db) {
        // These entries must stay in step with the product_item CREATE statement in a(). The type
        // is TEXT or INTEGER as declared there. The third argument is true exactly where the
        // column is NOT NULL. The fourth is the column's place in PRIMARY KEY counting from 1, or
        // 0 when the column is outside the key. For example, skuId is NOT NULL and the sole key
        // column, so it gets true and 1, while name gets false and 0. The map capacity equals the
        // number of entries, which is 74 here.
        final HashMap<String, u1.e_2.a_2> _columnsProductItem = new HashMap<String, u1.e_2.a_2>(74);
        _columnsProductItem.put("skuId", new u1.e_2.a_2("skuId", "TEXT", true, 1, null, 1));
        _columnsProductItem.put("name", new u1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("title", new u1.e_2.a_2("title", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("dzid", new u1.e_2.a_2("dzid", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subTag", new u1.e_2.a_2("subTag", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("category", new u1.e_2.a_2("category", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subCategory", new u1.e_2.a_2("subCategory", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("variantPriceCalcType", new u1.e_2.a_2("variantPriceCalcType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("addOnPriceCalcType", new u1.e_2.a_2("addOnPriceCalcType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("subcategoryHeaderVisible", new u1.e_2.a_2("subcategoryHeaderVisible", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("itemPackagingType", new u1.e_2.a_2("itemPackagingType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("itemIsSpicy", new u1.e_2.a_2("itemIsSpicy", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("preparationStyle", new u1.e_2.a_2("preparationStyle", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("recommended", new u1.e_2.a_2("recommended", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("defaultQuantity", new u1.e_2.a_2("defaultQuantity", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("subTitle", new u1.e_2.a_2("subTitle", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("quantity", new u1.e_2.a_2("quantity", "INTEGER", true, 0, null, 1));
        _columnsProductItem.put("unitPrice", new u1.e_2.a_2("unitPrice", "INTEGER", true, 0, null, 1));
        _columnsProductItem.put("offerAmount", new u1.e_2.a_2("offerAmount", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("unitQuantity", new u1.e_2.a_2("unitQuantity", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("quantityUnitName", new u1.e_2.a_2("quantityUnitName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("searchLabel", new u1.e_2.a_2("searchLabel", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("unitPriceText", new u1.e_2.a_2("unitPriceText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("itemHeader", new u1.e_2.a_2("itemHeader", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("foodType", new u1.e_2.a_2("foodType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("imageUrl", new u1.e_2.a_2("imageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("categoryImageUrl", new u1.e_2.a_2("categoryImageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("skuTagImageUrl", new u1.e_2.a_2("skuTagImageUrl", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("showPlaceholderThumbnail", new u1.e_2.a_2("showPlaceholderThumbnail", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("hasDefaultVariant", new u1.e_2.a_2("hasDefaultVariant", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("prescriptionRequired", new u1.e_2.a_2("prescriptionRequired", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isAgeRestricted", new u1.e_2.a_2("isAgeRestricted", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("screenTag", new u1.e_2.a_2("screenTag", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("idx", new u1.e_2.a_2("idx", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("sourceString", new u1.e_2.a_2("sourceString", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("customizationData", new u1.e_2.a_2("customizationData", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("latestVariant", new u1.e_2.a_2("latestVariant", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("maxQuantityAllowed", new u1.e_2.a_2("maxQuantityAllowed", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("showDetail", new u1.e_2.a_2("showDetail", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("itemInStock", new u1.e_2.a_2("itemInStock", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("detailsJson", new u1.e_2.a_2("detailsJson", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("layoutType", new u1.e_2.a_2("layoutType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("productType", new u1.e_2.a_2("productType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("originalPrice", new u1.e_2.a_2("originalPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("originalPriceText", new u1.e_2.a_2("originalPriceText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("selectDefaultCustomization", new u1.e_2.a_2("selectDefaultCustomization", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("flatVariants", new u1.e_2.a_2("flatVariants", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("flatAddons", new u1.e_2.a_2("flatAddons", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("uiCategory", new u1.e_2.a_2("uiCategory", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("highlightText", new u1.e_2.a_2("highlightText", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("marketPrice", new u1.e_2.a_2("marketPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("sellingPrice", new u1.e_2.a_2("sellingPrice", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("discountOptions", new u1.e_2.a_2("discountOptions", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("isCalteriaCashExemptedSku", new u1.e_2.a_2("isCalteriaCashExemptedSku", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isOfferExemptedSku", new u1.e_2.a_2("isOfferExemptedSku", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("extraMetaSkuInformation", new u1.e_2.a_2("extraMetaSkuInformation", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("type", new u1.e_2.a_2("type", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("selected", new u1.e_2.a_2("selected", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("eligibility", new u1.e_2.a_2("eligibility", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("offerInfo", new u1.e_2.a_2("offerInfo", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentStoreName", new u1.e_2.a_2("currentStoreName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("storeDetailsData", new u1.e_2.a_2("storeDetailsData", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentWidgetType", new u1.e_2.a_2("currentWidgetType", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("currentWidgetName", new u1.e_2.a_2("currentWidgetName", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("comboProperties", new u1.e_2.a_2("comboProperties", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("storePosition", new u1.e_2.a_2("storePosition", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView", new u1.e_2.a_2("isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isPdpEnabled", new u1.e_2.a_2("isPdpEnabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("isAddToCartDisabled", new u1.e_2.a_2("isAddToCartDisabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("alertInfo", new u1.e_2.a_2("alertInfo", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("sponsored_data", new u1.e_2.a_2("sponsored_data", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("isSeparatorEnabled", new u1.e_2.a_2("isSeparatorEnabled", "INTEGER", false, 0, null, 1));
        _columnsProductItem.put("media_data", new u1.e_2.a_2("media_data", "TEXT", false, 0, null, 1));
        _columnsProductItem.put("tagline", new u1.e_2.a_2("tagline", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysProductItem = new HashSet<>(0);
        final HashSet _indicesProductItem = new HashSet<>(0);
        final u1.e_2 _infoProductItem = new u1.e_2("product_item", _columnsProductItem, _foreignKeysProductItem, _indicesProductItem);
        final u1.e_2 _existingProductItem = u1.e_2.a(_db, "product_item");
        // Tables are checked one at a time in the order below, and the method returns at the first
        // mismatch. The failure message therefore names only that table, and the tables after it
        // are not read at all. equals is always called on the expected description built here,
        // never on the one read back from the database.
        if (! _infoProductItem.equals(_existingProductItem)) {
          return new y_2.c_2(false, "product_item(com.calteria.pojo.sku.ProductItem).\n"
                  + " Expected:\n" + _infoProductItem + "\n"
                  + " Found:\n" + _existingProductItem);
        }
        // cart_item has a two-column key: id is position 1 and productHash is position 2, matching
        // PRIMARY KEY(`id`, `productHash`). The same id may appear once for each distinct
        // productHash. Both key columns are NOT NULL, so both carry true.
        final HashMap<String, u1.e_2.a_2> _columnsCartItem = new HashMap<String, u1.e_2.a_2>(18);
        _columnsCartItem.put("id", new u1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsCartItem.put("dzid", new u1.e_2.a_2("dzid", "TEXT", true, 0, null, 1));
        _columnsCartItem.put("skuId", new u1.e_2.a_2("skuId", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("product", new u1.e_2.a_2("product", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("count", new u1.e_2.a_2("count", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("amount", new u1.e_2.a_2("amount", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("offerAmount", new u1.e_2.a_2("offerAmount", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("order", new u1.e_2.a_2("order", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("variants", new u1.e_2.a_2("variants", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("addons", new u1.e_2.a_2("addons", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("productHash", new u1.e_2.a_2("productHash", "INTEGER", true, 2, null, 1));
        _columnsCartItem.put("isInRepeatMode", new u1.e_2.a_2("isInRepeatMode", "INTEGER", true, 0, null, 1));
        _columnsCartItem.put("updatedTimeStamp", new u1.e_2.a_2("updatedTimeStamp", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("isNonCatalogue", new u1.e_2.a_2("isNonCatalogue", "INTEGER", false, 0, null, 1));
        _columnsCartItem.put("comboTitle", new u1.e_2.a_2("comboTitle", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("comboSubtitle", new u1.e_2.a_2("comboSubtitle", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("externalItemId", new u1.e_2.a_2("externalItemId", "TEXT", false, 0, null, 1));
        _columnsCartItem.put("rank", new u1.e_2.a_2("rank", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysCartItem = new HashSet<>(0);
        final HashSet _indicesCartItem = new HashSet<>(0);
        final u1.e_2 _infoCartItem = new u1.e_2("cart_item", _columnsCartItem, _foreignKeysCartItem, _indicesCartItem);
        final u1.e_2 _existingCartItem = u1.e_2.a(_db, "cart_item");
        if (! _infoCartItem.equals(_existingCartItem)) {
          return new y_2.c_2(false, "cart_item(com.calteria.pojo.cart.CartItem).\n"
                  + " Expected:\n" + _infoCartItem + "\n"
                  + " Found:\n" + _existingCartItem);
        }
        // The key is (category, searchTerm), so the same search term can be stored once under each
        // category. timeStamp is the only nullable column.
        final HashMap<String, u1.e_2.a_2> _columnsSearchHistoryItem = new HashMap<String, u1.e_2.a_2>(3);
        _columnsSearchHistoryItem.put("category", new u1.e_2.a_2("category", "TEXT", true, 1, null, 1));
        _columnsSearchHistoryItem.put("searchTerm", new u1.e_2.a_2("searchTerm", "TEXT", true, 2, null, 1));
        _columnsSearchHistoryItem.put("timeStamp", new u1.e_2.a_2("timeStamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistoryItem = new HashSet<>(0);
        final HashSet _indicesSearchHistoryItem = new HashSet<>(0);
        final u1.e_2 _infoSearchHistoryItem = new u1.e_2("search_history_item", _columnsSearchHistoryItem, _foreignKeysSearchHistoryItem, _indicesSearchHistoryItem);
        final u1.e_2 _existingSearchHistoryItem = u1.e_2.a(_db, "search_history_item");
        if (! _infoSearchHistoryItem.equals(_existingSearchHistoryItem)) {
          return new y_2.c_2(false, "search_history_item(com.calteria.storelisting.database.SearchHistoryItem).\n"
                  + " Expected:\n" + _infoSearchHistoryItem + "\n"
                  + " Found:\n" + _existingSearchHistoryItem);
        }
        final HashMap<String, u1.e_2.a_2> _columnsPndCart = new HashMap<String, u1.e_2.a_2>(13);
        _columnsPndCart.put("uid", new u1.e_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsPndCart.put("task_id", new u1.e_2.a_2("task_id", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("pickup_location", new u1.e_2.a_2("pickup_location", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("drop_location", new u1.e_2.a_2("drop_location", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("selected_package_contents", new u1.e_2.a_2("selected_package_contents", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("instructions", new u1.e_2.a_2("instructions", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("timestamp", new u1.e_2.a_2("timestamp", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("otp_required", new u1.e_2.a_2("otp_required", "INTEGER", true, 0, null, 1));
        _columnsPndCart.put("tag", new u1.e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("subTag", new u1.e_2.a_2("subTag", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("funnelId", new u1.e_2.a_2("funnelId", "TEXT", true, 0, null, 1));
        _columnsPndCart.put("displayTitle", new u1.e_2.a_2("displayTitle", "TEXT", false, 0, null, 1));
        _columnsPndCart.put("type", new u1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPndCart = new HashSet<>(0);
        final HashSet _indicesPndCart = new HashSet<>(0);
        final u1.e_2 _infoPndCart = new u1.e_2("pnd_cart", _columnsPndCart, _foreignKeysPndCart, _indicesPndCart);
        final u1.e_2 _existingPndCart = u1.e_2.a(_db, "pnd_cart");
        if (! _infoPndCart.equals(_existingPndCart)) {
          return new y_2.c_2(false, "pnd_cart(in.calteria.globalCart.pndCart.PndCartItem).\n"
                  + " Expected:\n" + _infoPndCart + "\n"
                  + " Found:\n" + _existingPndCart);
        }
        final HashMap<String, u1.e_2.a_2> _columnsOthersCart = new HashMap<String, u1.e_2.a_2>(15);
        _columnsOthersCart.put("uid", new u1.e_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsOthersCart.put("task_id", new u1.e_2.a_2("task_id", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("pickup_location", new u1.e_2.a_2("pickup_location", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("drop_location", new u1.e_2.a_2("drop_location", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("selected_package_contents", new u1.e_2.a_2("selected_package_contents", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("todo_list", new u1.e_2.a_2("todo_list", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("timeStamp", new u1.e_2.a_2("timeStamp", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("tag", new u1.e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("subTag", new u1.e_2.a_2("subTag", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("funnelId", new u1.e_2.a_2("funnelId", "TEXT", true, 0, null, 1));
        _columnsOthersCart.put("displayTitle", new u1.e_2.a_2("displayTitle", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("pageType", new u1.e_2.a_2("pageType", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("pageData", new u1.e_2.a_2("pageData", "TEXT", false, 0, null, 1));
        _columnsOthersCart.put("shouldNotCreateCart", new u1.e_2.a_2("shouldNotCreateCart", "INTEGER", false, 0, null, 1));
        _columnsOthersCart.put("type", new u1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOthersCart = new HashSet<>(0);
        final HashSet _indicesOthersCart = new HashSet<>(0);
        final u1.e_2 _infoOthersCart = new u1.e_2("others_cart", _columnsOthersCart, _foreignKeysOthersCart, _indicesOthersCart);
        final u1.e_2 _existingOthersCart = u1.e_2.a(_db, "others_cart");
        if (! _infoOthersCart.equals(_existingOthersCart)) {
          return new y_2.c_2(false, "others_cart(in.calteria.globalCart.othersCart.OthersCartItem).\n"
                  + " Expected:\n" + _infoOthersCart + "\n"
                  + " Found:\n" + _existingOthersCart);
        }
        final HashMap<String, u1.e_2.a_2> _columnsWidgetsTable = new HashMap<String, u1.e_2.a_2>(3);
        _columnsWidgetsTable.put("widget_id", new u1.e_2.a_2("widget_id", "TEXT", true, 1, null, 1));
        _columnsWidgetsTable.put("version", new u1.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsWidgetsTable.put("widget", new u1.e_2.a_2("widget", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysWidgetsTable = new HashSet<>(0);
        final HashSet _indicesWidgetsTable = new HashSet<>(0);
        final u1.e_2 _infoWidgetsTable = new u1.e_2("widgets_table", _columnsWidgetsTable, _foreignKeysWidgetsTable, _indicesWidgetsTable);
        final u1.e_2 _existingWidgetsTable = u1.e_2.a(_db, "widgets_table");
        if (! _infoWidgetsTable.equals(_existingWidgetsTable)) {
          return new y_2.c_2(false, "widgets_table(in.calteria.revampedorderdetails.room.WidgetEntity).\n"
                  + " Expected:\n" + _infoWidgetsTable + "\n"
                  + " Found:\n" + _existingWidgetsTable);
        }
        // The key is (identifier, page_type), so one identifier can hold one row per page_type.
        // widget_ids and layout_version are NOT NULL even though they sit outside the key.
        final HashMap<String, u1.e_2.a_2> _columnsLivePageStates = new HashMap<String, u1.e_2.a_2>(6);
        _columnsLivePageStates.put("identifier", new u1.e_2.a_2("identifier", "TEXT", true, 1, null, 1));
        _columnsLivePageStates.put("page_type", new u1.e_2.a_2("page_type", "TEXT", true, 2, null, 1));
        _columnsLivePageStates.put("screen_layout_data", new u1.e_2.a_2("screen_layout_data", "TEXT", false, 0, null, 1));
        _columnsLivePageStates.put("screen_state", new u1.e_2.a_2("screen_state", "TEXT", false, 0, null, 1));
        _columnsLivePageStates.put("widget_ids", new u1.e_2.a_2("widget_ids", "TEXT", true, 0, null, 1));
        _columnsLivePageStates.put("layout_version", new u1.e_2.a_2("layout_version", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLivePageStates = new HashSet<>(0);
        final HashSet _indicesLivePageStates = new HashSet<>(0);
        final u1.e_2 _infoLivePageStates = new u1.e_2("live_page_states", _columnsLivePageStates, _foreignKeysLivePageStates, _indicesLivePageStates);
        final u1.e_2 _existingLivePageStates = u1.e_2.a(_db, "live_page_states");
        if (! _infoLivePageStates.equals(_existingLivePageStates)) {
          return new y_2.c_2(false, "live_page_states(in.calteria.revampedorderdetails.room.LivePageState).\n"
                  + " Expected:\n" + _infoLivePageStates + "\n"
                  + " Found:\n" + _existingLivePageStates);
        }
        final HashMap<String, u1.e_2.a_2> _columnsOrders = new HashMap<String, u1.e_2.a_2>(32);
        _columnsOrders.put("taskId", new u1.e_2.a_2("taskId", "TEXT", true, 1, null, 1));
        _columnsOrders.put("iconUrl", new u1.e_2.a_2("iconUrl", "TEXT", false, 0, null, 1));
        _columnsOrders.put("orderTitle", new u1.e_2.a_2("orderTitle", "TEXT", true, 0, null, 1));
        _columnsOrders.put("createdAt", new u1.e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("pickupLocations", new u1.e_2.a_2("pickupLocations", "TEXT", true, 0, null, 1));
        _columnsOrders.put("dropLocations", new u1.e_2.a_2("dropLocations", "TEXT", true, 0, null, 1));
        _columnsOrders.put("tag", new u1.e_2.a_2("tag", "TEXT", true, 0, null, 1));
        _columnsOrders.put("subTag", new u1.e_2.a_2("subTag", "TEXT", true, 0, null, 1));
        _columnsOrders.put("isPillionTask", new u1.e_2.a_2("isPillionTask", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("state", new u1.e_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsOrders.put("activeScreen", new u1.e_2.a_2("activeScreen", "TEXT", true, 0, null, 1));
        _columnsOrders.put("scheduleInfoData", new u1.e_2.a_2("scheduleInfoData", "TEXT", false, 0, null, 1));
        _columnsOrders.put("itemList", new u1.e_2.a_2("itemList", "TEXT", false, 0, null, 1));
        _columnsOrders.put("itemCount", new u1.e_2.a_2("itemCount", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("paymentStatus", new u1.e_2.a_2("paymentStatus", "TEXT", true, 0, null, 1));
        _columnsOrders.put("invoice", new u1.e_2.a_2("invoice", "TEXT", true, 0, null, 1));
        _columnsOrders.put("partnerConversationId", new u1.e_2.a_2("partnerConversationId", "TEXT", true, 0, null, 1));
        _columnsOrders.put("unreadCount", new u1.e_2.a_2("unreadCount", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("lastMessage", new u1.e_2.a_2("lastMessage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("lastMessageTime", new u1.e_2.a_2("lastMessageTime", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("partnerConversation", new u1.e_2.a_2("partnerConversation", "TEXT", true, 0, null, 1));
        _columnsOrders.put("merchantAwaitingConfirmationPending", new u1.e_2.a_2("merchantAwaitingConfirmationPending", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("merchantAwaitingConfirmationUrl", new u1.e_2.a_2("merchantAwaitingConfirmationUrl", "TEXT", false, 0, null, 1));
        _columnsOrders.put("ratingExpiryTime", new u1.e_2.a_2("ratingExpiryTime", "INTEGER", false, 0, null, 1));
        _columnsOrders.put("runnerId", new u1.e_2.a_2("runnerId", "TEXT", false, 0, null, 1));
        _columnsOrders.put("canReorder", new u1.e_2.a_2("canReorder", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("eventMeta", new u1.e_2.a_2("eventMeta", "TEXT", false, 0, null, 1));
        _columnsOrders.put("version", new u1.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsOrders.put("searchString", new u1.e_2.a_2("searchString", "TEXT", true, 0, null, 1));
        _columnsOrders.put("nextPage", new u1.e_2.a_2("nextPage", "TEXT", false, 0, null, 1));
        _columnsOrders.put("pillionDisplayState", new u1.e_2.a_2("pillionDisplayState", "TEXT", false, 0, null, 1));
        _columnsOrders.put("loaderShown", new u1.e_2.a_2("loaderShown", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysOrders = new HashSet<>(0);
        final HashSet _indicesOrders = new HashSet<>(0);
        final u1.e_2 _infoOrders = new u1.e_2("orders", _columnsOrders, _foreignKeysOrders, _indicesOrders);
        final u1.e_2 _existingOrders = u1.e_2.a(_db, "orders");
        if (! _infoOrders.equals(_existingOrders)) {
          return new y_2.c_2(false, "orders(in.calteria.revampedorderlisting.data.local.OrderListing).\n"
                  + " Expected:\n" + _infoOrders + "\n"
                  + " Found:\n" + _existingOrders);
        }
        final HashMap<String, u1.e_2.a_2> _columnsRunners = new HashMap<String, u1.e_2.a_2>(6);
        _columnsRunners.put("id", new u1.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRunners.put("name", new u1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRunners.put("phone", new u1.e_2.a_2("phone", "TEXT", true, 0, null, 1));
        _columnsRunners.put("state", new u1.e_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsRunners.put("lastKnownPartnerLocation", new u1.e_2.a_2("lastKnownPartnerLocation", "TEXT", false, 0, null, 1));
        _columnsRunners.put("locationLastUpdated", new u1.e_2.a_2("locationLastUpdated", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysRunners = new HashSet<>(0);
        final HashSet _indicesRunners = new HashSet<>(0);
        final u1.e_2 _infoRunners = new u1.e_2("runners", _columnsRunners, _foreignKeysRunners, _indicesRunners);
        final u1.e_2 _existingRunners = u1.e_2.a(_db, "runners");
        if (! _infoRunners.equals(_existingRunners)) {
          return new y_2.c_2(false, "runners(in.calteria.revampedorderlisting.data.local.RunnerLocalEntity).\n"
                  + " Expected:\n" + _infoRunners + "\n"
                  + " Found:\n" + _existingRunners);
        }
        // track_info and track_eta_card below are declared with identical columns and the same
        // single key, task_id. Each table holds at most one row per task_id, but the two are
        // checked and dropped separately.
        final HashMap<String, u1.e_2.a_2> _columnsTrackInfo = new HashMap<String, u1.e_2.a_2>(5);
        _columnsTrackInfo.put("task_id", new u1.e_2.a_2("task_id", "TEXT", true, 1, null, 1));
        _columnsTrackInfo.put("id", new u1.e_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsTrackInfo.put("version", new u1.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsTrackInfo.put("type", new u1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTrackInfo.put("data", new u1.e_2.a_2("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrackInfo = new HashSet<>(0);
        final HashSet _indicesTrackInfo = new HashSet<>(0);
        final u1.e_2 _infoTrackInfo = new u1.e_2("track_info", _columnsTrackInfo, _foreignKeysTrackInfo, _indicesTrackInfo);
        final u1.e_2 _existingTrackInfo = u1.e_2.a(_db, "track_info");
        if (! _infoTrackInfo.equals(_existingTrackInfo)) {
          return new y_2.c_2(false, "track_info(in.calteria.revampedtasktracking.data.remotemodels.TrackInfoEntity).\n"
                  + " Expected:\n" + _infoTrackInfo + "\n"
                  + " Found:\n" + _existingTrackInfo);
        }
        final HashMap<String, u1.e_2.a_2> _columnsSamplingCartItem = new HashMap<String, u1.e_2.a_2>(21);
        _columnsSamplingCartItem.put("uid", new u1.e_2.a_2("uid", "TEXT", true, 1, null, 1));
        _columnsSamplingCartItem.put("dzid", new u1.e_2.a_2("dzid", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("subtag", new u1.e_2.a_2("subtag", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("time_stamp", new u1.e_2.a_2("time_stamp", "TEXT", true, 0, null, 1));
        _columnsSamplingCartItem.put("image_url", new u1.e_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("is_un_selected", new u1.e_2.a_2("is_un_selected", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price", new u1.e_2.a_2("item_price", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price_text", new u1.e_2.a_2("item_price_text", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_price_color", new u1.e_2.a_2("item_price_color", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("strikeoff_price_text", new u1.e_2.a_2("strikeoff_price_text", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("strikeoff_price_color", new u1.e_2.a_2("strikeoff_price_color", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("item_type", new u1.e_2.a_2("item_type", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("name", new u1.e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("description", new u1.e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("quantity", new u1.e_2.a_2("quantity", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("sku_id", new u1.e_2.a_2("sku_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("offer_id", new u1.e_2.a_2("offer_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("is_in_repeat_mode", new u1.e_2.a_2("is_in_repeat_mode", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("external_item_id", new u1.e_2.a_2("external_item_id", "TEXT", false, 0, null, 1));
        _columnsSamplingCartItem.put("rank", new u1.e_2.a_2("rank", "INTEGER", false, 0, null, 1));
        _columnsSamplingCartItem.put("offer_amount", new u1.e_2.a_2("offer_amount", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSamplingCartItem = new HashSet<>(0);
        final HashSet _indicesSamplingCartItem = new HashSet<>(0);
        final u1.e_2 _infoSamplingCartItem = new u1.e_2("sampling_cart_item", _columnsSamplingCartItem, _foreignKeysSamplingCartItem, _indicesSamplingCartItem);
        final u1.e_2 _existingSamplingCartItem = u1.e_2.a(_db, "sampling_cart_item");
        if (! _infoSamplingCartItem.equals(_existingSamplingCartItem)) {
          return new y_2.c_2(false, "sampling_cart_item(in.calteria.checkout.sampling.SamplingCartItem).\n"
                  + " Expected:\n" + _infoSamplingCartItem + "\n"
                  + " Found:\n" + _existingSamplingCartItem);
        }
        final HashMap<String, u1.e_2.a_2> _columnsTrackEtaCard = new HashMap<String, u1.e_2.a_2>(5);
        _columnsTrackEtaCard.put("task_id", new u1.e_2.a_2("task_id", "TEXT", true, 1, null, 1));
        _columnsTrackEtaCard.put("id", new u1.e_2.a_2("id", "TEXT", true, 0, null, 1));
        _columnsTrackEtaCard.put("version", new u1.e_2.a_2("version", "INTEGER", true, 0, null, 1));
        _columnsTrackEtaCard.put("type", new u1.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsTrackEtaCard.put("data", new u1.e_2.a_2("data", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTrackEtaCard = new HashSet<>(0);
        final HashSet _indicesTrackEtaCard = new HashSet<>(0);
        final u1.e_2 _infoTrackEtaCard = new u1.e_2("track_eta_card", _columnsTrackEtaCard, _foreignKeysTrackEtaCard, _indicesTrackEtaCard);
        final u1.e_2 _existingTrackEtaCard = u1.e_2.a(_db, "track_eta_card");
        if (! _infoTrackEtaCard.equals(_existingTrackEtaCard)) {
          return new y_2.c_2(false, "track_eta_card(in.calteria.revampedtasktracking.data.remotemodels.TrackEtaCardEntity).\n"
                  + " Expected:\n" + _infoTrackEtaCard + "\n"
                  + " Found:\n" + _existingTrackEtaCard);
        }
        final HashMap<String, u1.e_2.a_2> _columnsGlobalCart = new HashMap<String, u1.e_2.a_2>(6);
        _columnsGlobalCart.put("cart_id", new u1.e_2.a_2("cart_id", "TEXT", true, 1, null, 1));
        _columnsGlobalCart.put("cart_type", new u1.e_2.a_2("cart_type", "TEXT", true, 0, null, 1));
        _columnsGlobalCart.put("task_id", new u1.e_2.a_2("task_id", "TEXT", true, 0, null, 1));
        _columnsGlobalCart.put("coupon_id", new u1.e_2.a_2("coupon_id", "TEXT", false, 0, null, 1));
        _columnsGlobalCart.put("coupon_code", new u1.e_2.a_2("coupon_code", "TEXT", false, 0, null, 1));
        _columnsGlobalCart.put("is_cart_origin_marketplace", new u1.e_2.a_2("is_cart_origin_marketplace", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysGlobalCart = new HashSet<>(0);
        final HashSet _indicesGlobalCart = new HashSet<>(0);
        final u1.e_2 _infoGlobalCart = new u1.e_2("global_cart", _columnsGlobalCart, _foreignKeysGlobalCart, _indicesGlobalCart);
        final u1.e_2 _existingGlobalCart = u1.e_2.a(_db, "global_cart");
        if (! _infoGlobalCart.equals(_existingGlobalCart)) {
          return new y_2.c_2(false, "global_cart(in.calteria.globalCart.GlobalCart).\n"
                  + " Expected:\n" + _infoGlobalCart + "\n"
                  + " Found:\n" + _existingGlobalCart);
        }
        // The key is store_dzid alone (position 1). global_cart_id is NOT NULL but position 0,
        // outside the key. So sku_cart holds at most one row per store_dzid, whatever
        // global_cart_id that row carries.
        final HashMap<String, u1.e_2.a_2> _columnsSkuCart = new HashMap<String, u1.e_2.a_2>(26);
        _columnsSkuCart.put("global_cart_id", new u1.e_2.a_2("global_cart_id", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("store_dzid", new u1.e_2.a_2("store_dzid", "TEXT", true, 1, null, 1));
        _columnsSkuCart.put("screen_title", new u1.e_2.a_2("screen_title", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("sku_meta_string", new u1.e_2.a_2("sku_meta_string", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("source", new u1.e_2.a_2("source", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("discount_options", new u1.e_2.a_2("discount_options", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("meta_string_hash", new u1.e_2.a_2("meta_string_hash", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("secondary_subtag", new u1.e_2.a_2("secondary_subtag", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("store_name", new u1.e_2.a_2("store_name", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("first_cart_item_added_address", new u1.e_2.a_2("first_cart_item_added_address", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("last_cart_item_added_address", new u1.e_2.a_2("last_cart_item_added_address", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_tag", new u1.e_2.a_2("task_tag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_sub_tag", new u1.e_2.a_2("task_sub_tag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_funnel_id", new u1.e_2.a_2("task_funnel_id", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("parent_task_id", new u1.e_2.a_2("parent_task_id", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("task_global_tag", new u1.e_2.a_2("task_global_tag", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("task_address", new u1.e_2.a_2("task_address", "TEXT", true, 0, null, 1));
        _columnsSkuCart.put("discountOptions", new u1.e_2.a_2("discountOptions", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("landingFrom", new u1.e_2.a_2("landingFrom", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("subTag", new u1.e_2.a_2("subTag", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("searchText", new u1.e_2.a_2("searchText", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("prevPageStockOutLevel", new u1.e_2.a_2("prevPageStockOutLevel", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("iconReferenceId", new u1.e_2.a_2("iconReferenceId", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("dzid", new u1.e_2.a_2("dzid", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("exclusiveOfferIds", new u1.e_2.a_2("exclusiveOfferIds", "TEXT", false, 0, null, 1));
        _columnsSkuCart.put("location", new u1.e_2.a_2("location", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSkuCart = new HashSet<>(0);
        final HashSet _indicesSkuCart = new HashSet<>(0);
        final u1.e_2 _infoSkuCart = new u1.e_2("sku_cart", _columnsSkuCart, _foreignKeysSkuCart, _indicesSkuCart);
        final u1.e_2 _existingSkuCart = u1.e_2.a(_db, "sku_cart");
        if (! _infoSkuCart.equals(_existingSkuCart)) {
          return new y_2.c_2(false, "sku_cart(in.calteria.globalCart.skuCart.SkuCartItem).\n"
                  + " Expected:\n" + _infoSkuCart + "\n"
                  + " Found:\n" + _existingSkuCart);
        }
        return new y_2.c_2(true, null);
      }
    }, "5cd8b475d5b468227f1c93ddceb5337f", "78b720a590b5826d44f892ed4ff610b1");
    // The callback built above is attached here along with config.a and config.b. This method
    // returns whatever config.c.a produces for that configuration.
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * The fourteen names are the tables created in a() and dropped in b(), in the same order. Both
   * maps are empty, and a() creates no view.
   */
  @Override
  public q_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new q_2(this, _shadowTablesMap, _viewTables, "product_item","cart_item","search_history_item","pnd_cart","others_cart","widgets_table","live_page_states","orders","runners","track_info","sampling_cart_item","track_eta_card","global_cart","sku_cart");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProductItemDao.class, ProductItemDaoImpl.emptyList());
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
    return _typeConvertersMap;
  }

  @Override
  public Set p() {
    final HashSet<Class<?>> _autoMigrationSpecsSet = new HashSet<Class<?>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<t1.b_2> j(Map autoMigrationSpecs) {
    final List<t1.b_2> _autoMigrations = Arrays.asList(new t1.b_2[0]);
    return _autoMigrations;
  }

  /**
   * Creates one ProductItemDaoImpl per database object using double-checked locking. The unlocked
   * read on the fast path is sound only because the field is volatile: a thread that sees a
   * non-null reference also sees the fully constructed object. The second null test inside the
   * lock stops two threads that both saw null from each building an instance.
   */
  @Override
  public ProductItemDao getProductItemDao() {
    if (_productItemDao != null) {
      return _productItemDao;
    } else {
      synchronized(this) {
        if(_productItemDao == null) {
          _productItemDao = new ProductItemDaoImpl(this);
        }
        return _productItemDao;
      }
    }
  }

  /**
   * Every getter from here on follows the same pattern as getProductItemDao(). All thirteen lock
   * on this, so the first-time creation of any two DAOs is serialized. Once a field is set, calls
   * take no lock at all.
   */
  @Override
  public CartItemDao getCartItemDao() {
    if (_cartItemDao != null) {
      return _cartItemDao;
    } else {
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
   * CartItemCounter entry in q().
   */
  @Override
  public CartItemCounter getCartItemCounter() {
    if (_cartItemCounter != null) {
      return _cartItemCounter;
    } else {
      synchronized(this) {
        if(_cartItemCounter == null) {
          _cartItemCounter = new CartDao(this);
        }
        return _cartItemCounter;
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    } else {
      synchronized(this) {
        if(_searchHistoryDao == null) {
          _searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return _searchHistoryDao;
      }
    }
  }

  @Override
  public PndCartDao getPndCartDao() {
    if (_pndCartDao != null) {
      return _pndCartDao;
    } else {
      synchronized(this) {
        if(_pndCartDao == null) {
          _pndCartDao = new PndCartDao_Impl(this);
        }
        return _pndCartDao;
      }
    }
  }

  @Override
  public OthersCartDao getOthersCartDao() {
    if (_othersCartDao != null) {
      return _othersCartDao;
    } else {
      synchronized(this) {
        if(_othersCartDao == null) {
          _othersCartDao = new OthersCartDao_Impl(this);
        }
        return _othersCartDao;
      }
    }
  }

  @Override
  public WidgetsDAO getWidgetsDao() {
    if (_widgetsDAO != null) {
      return _widgetsDAO;
    } else {
      synchronized(this) {
        if(_widgetsDAO == null) {
          _widgetsDAO = new WidgetsDAO_Impl(this);
        }
        return _widgetsDAO;
      }
    }
  }

  @Override
  public OrderDao getOrderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDao_Impl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public RunnerDao getRunnerDao() {
    if (_runnerDao != null) {
      return _runnerDao;
    } else {
      synchronized(this) {
        if(_runnerDao == null) {
          _runnerDao = new RunnerDao_Impl(this);
        }
        return _runnerDao;
      }
    }
  }

  @Override
  public TrackInfoDAO getTrackInfoDao() {
    if (_trackInfoDAO != null) {
      return _trackInfoDAO;
    } else {
      synchronized(this) {
        if(_trackInfoDAO == null) {
          _trackInfoDAO = new TrackInfoDAO_Impl(this);
        }
        return _trackInfoDAO;
      }
    }
  }

  @Override
  public TrackEtaCardDAO getTrackEtaCardDao() {
    if (_trackEtaCardDAO != null) {
      return _trackEtaCardDAO;
    } else {
      synchronized(this) {
        if(_trackEtaCardDAO == null) {
          _trackEtaCardDAO = new TrackEtaCardDAO_Impl(this);
        }
        return _trackEtaCardDAO;
      }
    }
  }

  @Override
  public SamplingCartDao getSamplingCartDao() {
    if (_samplingCartDao != null) {
      return _samplingCartDao;
    } else {
      synchronized(this) {
        if(_samplingCartDao == null) {
          _samplingCartDao = new SamplingCartDao_Impl(this);
        }
        return _samplingCartDao;
      }
    }
  }

  @Override
  public GlobalCartDao getGlobalCartDao() {
    if (_globalCartDao != null) {
      return _globalCartDao;
    } else {
      synchronized(this) {
        if(_globalCartDao == null) {
          _globalCartDao = new GlobalCartDao_Impl(this);
        }
        return _globalCartDao;
      }
    }
  }
}
