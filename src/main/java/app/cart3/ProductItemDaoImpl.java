/*
 * Reads and writes ProductItem rows in the product_item SQLite table through Room. The constructor
 * builds three reusable statements: an INSERT OR REPLACE adapter and an UPDATE OR REPLACE adapter,
 * which bind every ProductItem property by position, and a shared DELETE that clears the table.
 * Each write runs inside its own database transaction. Each read takes a pooled RoomSQLiteQuery,
 * binds its arguments, walks a Cursor and rebuilds ProductItem objects column by column. Nested
 * objects and lists are stored as JSON text through converter classes, nullable Booleans as 1, 0
 * or NULL, and every database method blocks the calling thread.
 */
package app.cart3;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.serialization.AddOnJson;
import app.serialization.ComboPropertiesJson;
import app.serialization.CustomizationDataJson;
import app.serialization.CalteriaRichTextJson;
import app.serialization.ExtraMetaSkuInformationJson;
import app.serialization.MediaDataConverter;
import app.serialization.ProductDetailsJson;
import app.serialization.SpanTextJson;

import com.calteria.database.room.converters.AddOnTypeListTypeConverter;
import com.calteria.database.room.converters.DiscountOptionsListConverter;
import com.calteria.database.room.converters.SponsoredDataConverter;
import com.calteria.pojo.sku.ProductItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements ProductItemDao against a single RoomDatabase. All fields are final and set at
 * construction, and no method keeps per-call state in a field. The four read methods that return
 * whole products each repeat the same column-by-column mapping. A column added to or renamed in
 * product_item has to be changed in both write adapters and in all four row readers.
 */
public final class ProductItemDaoImpl implements ProductItemDao {
    /**
     * The database every statement runs against. The adapters and the shared DELETE are created
     * against this same instance, so the transactions begun on it in insert, update and deleteAll
     * cover the statements those adapters execute.
     */
    public final RoomDatabase __db;
    /**
     * Reusable writer for insert(). Room compiles the query text from createQuery, then calls bind
     * for each entity to fill positions 1 to 74 before executing.
     */
    public final EntityInsertionAdapter<ProductItem> __insertionAdapterOfProductItem;
    /**
     * Reusable writer for update(). Its bind fills the 74 SET values and then the skuId used by
     * the WHERE clause, 75 positions in all.
     */
    public final EntityDeletionOrUpdateAdapter<ProductItem> __updateAdapterOfProductItem;

    /**
     * Shared DELETE used by deleteAll(). The compiled statement is handed out by acquire and must
     * come back through release, so it can be reused by the next call instead of being compiled
     * again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Created once with the DAO and used by every call, for both list columns, flatVariants and
     * flatAddons, in both directions: toJsonFromAddOnTypeList on writes and
     * fromJsonToAddOnTypeList on reads.
     */
    public final AddOnTypeListTypeConverter __addOnTypeListTypeConverter = new AddOnTypeListTypeConverter();
    /**
     * Converts the list held in the promotionalLabelData property to and from the text in the
     * sponsored_data column. Because the property and column names differ, renaming the Java
     * property alone does not change where the data is stored.
     */
    public final SponsoredDataConverter __sponsoredDataConverter = new SponsoredDataConverter();
    /**
     * Converts media data to and from the text held in the media_data column. Like the other
     * converter fields, it lives as long as this DAO and is shared by every read and write.
     */
    public final MediaDataConverter __mediaDataConverter = new MediaDataConverter();
    /**
     * Builds the two adapters and the DELETE statement against the given database. Nothing runs
     * against the database here. Each object only supplies its SQL text and, for the adapters, how
     * to bind a ProductItem into it.
     */
    public ProductItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Room calls createQuery once to compile the INSERT, then calls bind for each product
        // passed to insert, reusing the compiled statement.
        this.__insertionAdapterOfProductItem = new EntityInsertionAdapter<ProductItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that collides with an existing row on one of the
                // table's uniqueness constraints replaces that row instead of failing, so the
                // latest values win. The column order in this list fixes which property belongs at
                // each bind position in bind below.
                return "INSERT OR REPLACE INTO `product_item` (`skuId`,`name`,`title`,`dzid`,`subTag`,`category`,`subCategory`,`variantPriceCalcType`,`addOnPriceCalcType`,`subcategoryHeaderVisible`,`itemPackagingType`,`itemIsSpicy`,`preparationStyle`,`recommended`,`defaultQuantity`,`subTitle`,`quantity`,`unitPrice`,`offerAmount`,`unitQuantity`,`quantityUnitName`,`searchLabel`,`unitPriceText`,`itemHeader`,`foodType`,`imageUrl`,`categoryImageUrl`,`skuTagImageUrl`,`showPlaceholderThumbnail`,`hasDefaultVariant`,`prescriptionRequired`,`isAgeRestricted`,`screenTag`,`idx`,`sourceString`,`customizationData`,`latestVariant`,`maxQuantityAllowed`,`showDetail`,`itemInStock`,`detailsJson`,`layoutType`,`productType`,`originalPrice`,`originalPriceText`,`selectDefaultCustomization`,`flatVariants`,`flatAddons`,`uiCategory`,`highlightText`,`marketPrice`,`sellingPrice`,`discountOptions`,`isCalteriaCashExemptedSku`,`isOfferExemptedSku`,`extraMetaSkuInformation`,`type`,`selected`,`eligibility`,`offerInfo`,`currentStoreName`,`storeDetailsData`,`currentWidgetType`,`currentWidgetName`,`comboProperties`,`storePosition`,`isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView`,`isPdpEnabled`,`isAddToCartDisabled`,`alertInfo`,`sponsored_data`,`isSeparatorEnabled`,`media_data`,`tagline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills positions 1 to 74 in exactly the column order of the INSERT text. Moving or
            // adding a column means editing the query string and shifting every later index in
            // step, or values land in the wrong columns. Strings and integers are bound directly,
            // nullable values become SQL NULL, Booleans become 1 or 0, and structured values are
            // turned into JSON text first.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    ProductItem product) {
                // Position 1 is skuId, the same column the update adapter matches in its WHERE
                // clause. A null skuId is written as NULL here, not rejected.
                if (product.getSkuId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, product.getSkuId());
                }
                // Each nullable string follows the same rule: a null becomes SQL NULL, not an
                // empty string. A reader can then tell a missing name from a blank one.
                if (product.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product.getName());
                }
                if (product.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, product.getTitle());
                }
                if (product.getDzid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, product.getDzid());
                }
                if (product.getSubTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, product.getSubTag());
                }
                if (product.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, product.getCategory());
                }
                if (product.getSubCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, product.getSubCategory());
                }
                if (product.getVariantPriceCalcType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, product.getVariantPriceCalcType());
                }
                if (product.getAddOnPriceCalcType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, product.getAddOnPriceCalcType());
                }
                // Nullable Boolean to integer. True becomes 1, false becomes 0 and null stays
                // NULL, so all three states survive a round trip through the read methods. The
                // getter is called twice, once for the null test and once for the value.
                final Integer _tmp;
                if (product.getSubcategoryHeaderVisible() == null) {
                    _tmp = null;
                } else {
                    _tmp = product.getSubcategoryHeaderVisible() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp);
                }
                // Some properties look like flags or choices by name, such as itemPackagingType
                // and itemIsSpicy, but they are strings here and are bound as text, with no 1/0
                // conversion.
                if (product.getItemPackagingType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, product.getItemPackagingType());
                }
                if (product.getItemIsSpicy() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, product.getItemIsSpicy());
                }
                if (product.getPreparationStyle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, product.getPreparationStyle());
                }
                if (product.getRecommended() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, product.getRecommended());
                }
                if (product.getDefaultQuantity() == null) {
                    // The Integer is unboxed and widened to long for bindLong. A default quantity
                    // of 3 is stored as the integer 3, and the read side restores it as an Integer
                    // with getInt.
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, product.getDefaultQuantity());
                }
                if (product.getSubTitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, product.getSubTitle());
                }
                // quantity and unitPrice are bound with no null branch, unlike the properties
                // around them. The read methods fetch them into plain ints with no isNull check as
                // well.
                statement.bindLong(17, product.getQuantity());
                statement.bindLong(18, product.getUnitPrice());
                // offerAmount may be absent. A null is kept as NULL instead of being written as 0,
                // so a stored row can still tell "no offer amount" apart from an amount of zero.
                if (product.getOfferAmount() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, product.getOfferAmount());
                }
                if (product.getUnitQuantity() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, product.getUnitQuantity());
                }
                if (product.getQuantityUnitName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, product.getQuantityUnitName());
                }
                if (product.getSearchLabel() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, product.getSearchLabel());
                }
                if (product.getUnitPriceText() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, product.getUnitPriceText());
                }
                if (product.getItemHeader() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, product.getItemHeader());
                }
                if (product.getFoodType() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, product.getFoodType());
                }
                if (product.getImageUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, product.getImageUrl());
                }
                if (product.getCategoryImageUrl() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, product.getCategoryImageUrl());
                }
                if (product.getSkuTagImageUrl() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, product.getSkuTagImageUrl());
                }
                // Position 29 uses the same 1, 0 or NULL encoding as position 10. Each flag gets
                // its own temporary so the 1/0 value is computed before the bind call.
                final Integer _tmp_1;
                if (product.getShowPlaceholderThumbnail() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = product.getShowPlaceholderThumbnail() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_1);
                }
                final Integer _tmp_2;
                if (product.getHasDefaultVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = product.getHasDefaultVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_2);
                }
                final Integer _tmp_3;
                if (product.getPrescriptionRequired() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = product.getPrescriptionRequired() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, _tmp_3);
                }
                final Integer _tmp_4;
                // The getter is named isAgeRestricted but returns a nullable Boolean, since it is
                // compared with null. The read methods restore it through setAgeRestricted, so the
                // getter and setter names differ for the same isAgeRestricted column.
                if (product.isAgeRestricted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = product.isAgeRestricted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_4);
                }
                if (product.getScreenTag() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, product.getScreenTag());
                }
                if (product.getIdx() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, product.getIdx());
                }
                if (product.getSourceString() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, product.getSourceString());
                }
                // The customization object is serialised by CustomizationDataJson before binding.
                // The null check is on the converter's output, so the string toJson returns, or
                // its null, decides between stored text and NULL.
                final String _tmp_5 = CustomizationDataJson.toJson(product.getCustomizationData());
                if (_tmp_5 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmp_5);
                }
                // latestVariant is stored as JSON text from AddOnJson.toJson, and the read methods
                // rebuild it with AddOnJson.fromJson. Both directions have to agree on one JSON
                // shape, or rows already stored stop reading back correctly.
                final String _tmp_6 = AddOnJson.toJson(product.getLatestVariant());
                if (_tmp_6 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmp_6);
                }
                // maxQuantityAllowed is a nullable integer. NULL here is a distinct state from any
                // stored number, including zero.
                if (product.getMaxQuantityAllowed() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, product.getMaxQuantityAllowed());
                }
                final Integer _tmp_7;
                if (product.getShowDetail() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = product.getShowDetail() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, _tmp_7);
                }
                final Integer _tmp_8;
                if (product.getItemInStock() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = product.getItemInStock() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_8);
                }
                // The details object is written to the column named detailsJson as the text
                // returned by ProductDetailsJson.toJson. The column holds that serialised text,
                // not a link to another table.
                final String _tmp_9 = ProductDetailsJson.toJson(product.getDetailsJson());
                if (_tmp_9 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, _tmp_9);
                }
                if (product.getLayoutType() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, product.getLayoutType());
                }
                if (product.getProductType() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, product.getProductType());
                }
                // Price properties such as originalPrice, marketPrice and sellingPrice are
                // nullable integers bound as long. A missing price is stored as NULL, not as 0.
                if (product.getOriginalPrice() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, product.getOriginalPrice());
                }
                if (product.getOriginalPriceText() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, product.getOriginalPriceText());
                }
                final Integer _tmp_10;
                if (product.getSelectDefaultCustomization() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = product.getSelectDefaultCustomization() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, _tmp_10);
                }
                // flatVariants and flatAddons, the next property, go through the same converter
                // method on the same instance. Each produces its own JSON text, in column 47 and
                // column 48.
                final String _tmp_11 = __addOnTypeListTypeConverter.toJsonFromAddOnTypeList(product.getFlatVariants());
                if (_tmp_11 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, _tmp_11);
                }
                final String _tmp_12 = __addOnTypeListTypeConverter.toJsonFromAddOnTypeList(product.getFlatAddons());
                if (_tmp_12 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, _tmp_12);
                }
                if (product.getUiCategory() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, product.getUiCategory());
                }
                if (product.getHighlightText() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, product.getHighlightText());
                }
                if (product.getMarketPrice() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, product.getMarketPrice());
                }
                if (product.getSellingPrice() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52, product.getSellingPrice());
                }
                // DiscountOptionsListConverter is used through a static method, unlike the three
                // converter fields. The read methods pair it with fromJsonString.
                final String _tmp_13 = DiscountOptionsListConverter.toJsonString(product.getDiscountOptions());
                if (_tmp_13 == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindString(53, _tmp_13);
                }
                // Positions 54 and 55 hold two separate exemption flags. Each is written with the
                // same 1, 0 or NULL scheme, and both must be read back in the same order.
                final Integer _tmp_14;
                if (product.isCalteriaCashExemptedSku() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = product.isCalteriaCashExemptedSku() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, _tmp_14);
                }
                final Integer _tmp_15;
                if (product.isOfferExemptedSku() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = product.isOfferExemptedSku() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, _tmp_15);
                }
                // The extra SKU information object is stored as JSON text.
                // ExtraMetaSkuInformationJson.fromJson is its counterpart on the read side.
                final String _tmp_16 = ExtraMetaSkuInformationJson.toJson(product.getExtraMetaSkuInformation());
                if (_tmp_16 == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, _tmp_16);
                }
                if (product.getType() == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindString(57, product.getType());
                }
                // selected and eligibility, positions 58 and 59, are nullable flags. A row written
                // with null for either reads back as null, not false.
                final Integer _tmp_17;
                if (product.getSelected() == null) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = product.getSelected() ? 1 : 0;
                }
                if (_tmp_17 == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindLong(58, _tmp_17);
                }
                final Integer _tmp_18;
                if (product.getEligibility() == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = product.getEligibility() ? 1 : 0;
                }
                if (_tmp_18 == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindLong(59, _tmp_18);
                }
                // offerInfo is serialised by its rich-text JSON helper into position 60. The read
                // methods hand the same text back to that helper's fromJson.
                final String _tmp_19 = CalteriaRichTextJson.toJson(product.getOfferInfo());
                if (_tmp_19 == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindString(60, _tmp_19);
                }
                if (product.getCurrentStoreName() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, product.getCurrentStoreName());
                }
                if (product.getStoreDetailsData() == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindString(62, product.getStoreDetailsData());
                }
                if (product.getCurrentWidgetType() == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindString(63, product.getCurrentWidgetType());
                }
                if (product.getCurrentWidgetName() == null) {
                    statement.bindNull(64);
                } else {
                    statement.bindString(64, product.getCurrentWidgetName());
                }
                // comboProperties is stored as text from ComboPropertiesJson.toJson, with NULL
                // when the converter returns null.
                final String _tmp_20 = ComboPropertiesJson.toJson(product.getComboProperties());
                if (_tmp_20 == null) {
                    statement.bindNull(65);
                } else {
                    statement.bindString(65, _tmp_20);
                }
                if (product.getStorePosition() == null) {
                    statement.bindNull(66);
                } else {
                    statement.bindString(66, product.getStorePosition());
                }
                final Integer _tmp_21;
                // This long flag name is also the column name. The query text, this getter and the
                // setter used on the read side must all spell it the same way for the value to
                // round-trip.
                if (product.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView() == null) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = product.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView() ? 1 : 0;
                }
                if (_tmp_21 == null) {
                    statement.bindNull(67);
                } else {
                    statement.bindLong(67, _tmp_21);
                }
                final Integer _tmp_22;
                if (product.isPdpEnabled() == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = product.isPdpEnabled() ? 1 : 0;
                }
                if (_tmp_22 == null) {
                    statement.bindNull(68);
                } else {
                    statement.bindLong(68, _tmp_22);
                }
                final Integer _tmp_23;
                if (product.isAddToCartDisabled() == null) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = product.isAddToCartDisabled() ? 1 : 0;
                }
                if (_tmp_23 == null) {
                    statement.bindNull(69);
                } else {
                    statement.bindLong(69, _tmp_23);
                }
                // alertInfo is written as JSON text by SpanTextJson and sits at position 70.
                final String _tmp_24 = SpanTextJson.toJson(product.getAlertInfo());
                if (_tmp_24 == null) {
                    statement.bindNull(70);
                } else {
                    statement.bindString(70, _tmp_24);
                }
                // The property read here is promotionalLabelData, but position 71 is the
                // sponsored_data column in the INSERT list. The converter instance turns the list
                // into text with fromSponsoredDataList.
                final String _tmp_25 = __sponsoredDataConverter.fromSponsoredDataList(product.getPromotionalLabelData());
                if (_tmp_25 == null) {
                    statement.bindNull(71);
                } else {
                    statement.bindString(71, _tmp_25);
                }
                final Integer _tmp_26;
                if (product.isSeparatorEnabled() == null) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = product.isSeparatorEnabled() ? 1 : 0;
                }
                if (_tmp_26 == null) {
                    statement.bindNull(72);
                } else {
                    statement.bindLong(72, _tmp_26);
                }
                // Position 73 is the media_data column. Its text comes from the shared media
                // converter instance rather than a static helper.
                final String _tmp_27 = __mediaDataConverter.toJson(product.getMediaData());
                if (_tmp_27 == null) {
                    statement.bindNull(73);
                } else {
                    statement.bindString(73, _tmp_27);
                }
                // tagline is the last column, position 74. A column added after it must be
                // appended both to the query text and to this method with the next index, or the
                // columns and values get out of step.
                if (product.getTagline() == null) {
                    statement.bindNull(74);
                } else {
                    statement.bindString(74, product.getTagline());
                }
            }
        };
        // Second adapter, used by update(). It binds the same 74 values as the insert adapter,
        // then skuId once more as the row key.
        this.__updateAdapterOfProductItem = new EntityDeletionOrUpdateAdapter<ProductItem>(__db) {
            @Override
            public String createQuery() {
                // WHERE skuId = ? changes only rows whose skuId equals the bound key. A NULL key
                // never satisfies '=' in SQL, so nothing changes. OR REPLACE tells SQLite that if
                // the new values collide with another row on a uniqueness constraint, that other
                // row is deleted so the update goes through. No row is created when none matches.
                return "UPDATE OR REPLACE `product_item` SET `skuId` = ?,`name` = ?,`title` = ?,`dzid` = ?,`subTag` = ?,`category` = ?,`subCategory` = ?,`variantPriceCalcType` = ?,`addOnPriceCalcType` = ?,`subcategoryHeaderVisible` = ?,`itemPackagingType` = ?,`itemIsSpicy` = ?,`preparationStyle` = ?,`recommended` = ?,`defaultQuantity` = ?,`subTitle` = ?,`quantity` = ?,`unitPrice` = ?,`offerAmount` = ?,`unitQuantity` = ?,`quantityUnitName` = ?,`searchLabel` = ?,`unitPriceText` = ?,`itemHeader` = ?,`foodType` = ?,`imageUrl` = ?,`categoryImageUrl` = ?,`skuTagImageUrl` = ?,`showPlaceholderThumbnail` = ?,`hasDefaultVariant` = ?,`prescriptionRequired` = ?,`isAgeRestricted` = ?,`screenTag` = ?,`idx` = ?,`sourceString` = ?,`customizationData` = ?,`latestVariant` = ?,`maxQuantityAllowed` = ?,`showDetail` = ?,`itemInStock` = ?,`detailsJson` = ?,`layoutType` = ?,`productType` = ?,`originalPrice` = ?,`originalPriceText` = ?,`selectDefaultCustomization` = ?,`flatVariants` = ?,`flatAddons` = ?,`uiCategory` = ?,`highlightText` = ?,`marketPrice` = ?,`sellingPrice` = ?,`discountOptions` = ?,`isCalteriaCashExemptedSku` = ?,`isOfferExemptedSku` = ?,`extraMetaSkuInformation` = ?,`type` = ?,`selected` = ?,`eligibility` = ?,`offerInfo` = ?,`currentStoreName` = ?,`storeDetailsData` = ?,`currentWidgetType` = ?,`currentWidgetName` = ?,`comboProperties` = ?,`storePosition` = ?,`isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView` = ?,`isPdpEnabled` = ?,`isAddToCartDisabled` = ?,`alertInfo` = ?,`sponsored_data` = ?,`isSeparatorEnabled` = ?,`media_data` = ?,`tagline` = ? WHERE `skuId` = ?";
            }

            // Positions 1 to 74 follow the SET list, which repeats the INSERT column order.
            // Position 75 feeds the WHERE clause. Any change to one adapter's column list has to
            // be mirrored in the other.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    ProductItem product) {
                // skuId is bound here as the first SET value and again at position 75 as the row
                // key, both from the same getter. This adapter rewrites the row that already has
                // the product's skuId rather than moving it to a new key.
                if (product.getSkuId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, product.getSkuId());
                }
                if (product.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, product.getName());
                }
                if (product.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, product.getTitle());
                }
                if (product.getDzid() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, product.getDzid());
                }
                if (product.getSubTag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, product.getSubTag());
                }
                if (product.getCategory() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, product.getCategory());
                }
                if (product.getSubCategory() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, product.getSubCategory());
                }
                if (product.getVariantPriceCalcType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, product.getVariantPriceCalcType());
                }
                if (product.getAddOnPriceCalcType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, product.getAddOnPriceCalcType());
                }
                // The same 1/0/NULL encoding as the insert adapter. The two adapters must stay
                // identical so that a row written by either reads back the same way.
                final Integer _tmp;
                if (product.getSubcategoryHeaderVisible() == null) {
                    _tmp = null;
                } else {
                    _tmp = product.getSubcategoryHeaderVisible() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp);
                }
                if (product.getItemPackagingType() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, product.getItemPackagingType());
                }
                if (product.getItemIsSpicy() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, product.getItemIsSpicy());
                }
                if (product.getPreparationStyle() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, product.getPreparationStyle());
                }
                if (product.getRecommended() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, product.getRecommended());
                }
                if (product.getDefaultQuantity() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindLong(15, product.getDefaultQuantity());
                }
                if (product.getSubTitle() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, product.getSubTitle());
                }
                // Bound with no null branch, matching the insert adapter at positions 17 and 18.
                statement.bindLong(17, product.getQuantity());
                statement.bindLong(18, product.getUnitPrice());
                if (product.getOfferAmount() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, product.getOfferAmount());
                }
                if (product.getUnitQuantity() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, product.getUnitQuantity());
                }
                if (product.getQuantityUnitName() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, product.getQuantityUnitName());
                }
                if (product.getSearchLabel() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, product.getSearchLabel());
                }
                if (product.getUnitPriceText() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, product.getUnitPriceText());
                }
                if (product.getItemHeader() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, product.getItemHeader());
                }
                if (product.getFoodType() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, product.getFoodType());
                }
                if (product.getImageUrl() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, product.getImageUrl());
                }
                if (product.getCategoryImageUrl() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, product.getCategoryImageUrl());
                }
                if (product.getSkuTagImageUrl() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, product.getSkuTagImageUrl());
                }
                final Integer _tmp_1;
                if (product.getShowPlaceholderThumbnail() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = product.getShowPlaceholderThumbnail() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindLong(29, _tmp_1);
                }
                final Integer _tmp_2;
                if (product.getHasDefaultVariant() == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = product.getHasDefaultVariant() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindLong(30, _tmp_2);
                }
                final Integer _tmp_3;
                if (product.getPrescriptionRequired() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = product.getPrescriptionRequired() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindLong(31, _tmp_3);
                }
                final Integer _tmp_4;
                if (product.isAgeRestricted() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = product.isAgeRestricted() ? 1 : 0;
                }
                if (_tmp_4 == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindLong(32, _tmp_4);
                }
                if (product.getScreenTag() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, product.getScreenTag());
                }
                if (product.getIdx() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, product.getIdx());
                }
                if (product.getSourceString() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindString(35, product.getSourceString());
                }
                // Nested values are serialised again on every update with the same converters used
                // for inserts. The stored JSON reflects the object as it is when update is called.
                final String _tmp_5 = CustomizationDataJson.toJson(product.getCustomizationData());
                if (_tmp_5 == null) {
                    statement.bindNull(36);
                } else {
                    statement.bindString(36, _tmp_5);
                }
                final String _tmp_6 = AddOnJson.toJson(product.getLatestVariant());
                if (_tmp_6 == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, _tmp_6);
                }
                if (product.getMaxQuantityAllowed() == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindLong(38, product.getMaxQuantityAllowed());
                }
                final Integer _tmp_7;
                if (product.getShowDetail() == null) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = product.getShowDetail() ? 1 : 0;
                }
                if (_tmp_7 == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindLong(39, _tmp_7);
                }
                final Integer _tmp_8;
                if (product.getItemInStock() == null) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = product.getItemInStock() ? 1 : 0;
                }
                if (_tmp_8 == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindLong(40, _tmp_8);
                }
                final String _tmp_9 = ProductDetailsJson.toJson(product.getDetailsJson());
                if (_tmp_9 == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindString(41, _tmp_9);
                }
                if (product.getLayoutType() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, product.getLayoutType());
                }
                if (product.getProductType() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, product.getProductType());
                }
                if (product.getOriginalPrice() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindLong(44, product.getOriginalPrice());
                }
                if (product.getOriginalPriceText() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, product.getOriginalPriceText());
                }
                final Integer _tmp_10;
                if (product.getSelectDefaultCustomization() == null) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = product.getSelectDefaultCustomization() ? 1 : 0;
                }
                if (_tmp_10 == null) {
                    statement.bindNull(46);
                } else {
                    statement.bindLong(46, _tmp_10);
                }
                // Positions 47 and 48 reuse the shared list converter, as in the insert adapter,
                // so updated list columns stay in the format the readers parse.
                final String _tmp_11 = __addOnTypeListTypeConverter.toJsonFromAddOnTypeList(product.getFlatVariants());
                if (_tmp_11 == null) {
                    statement.bindNull(47);
                } else {
                    statement.bindString(47, _tmp_11);
                }
                final String _tmp_12 = __addOnTypeListTypeConverter.toJsonFromAddOnTypeList(product.getFlatAddons());
                if (_tmp_12 == null) {
                    statement.bindNull(48);
                } else {
                    statement.bindString(48, _tmp_12);
                }
                if (product.getUiCategory() == null) {
                    statement.bindNull(49);
                } else {
                    statement.bindString(49, product.getUiCategory());
                }
                if (product.getHighlightText() == null) {
                    statement.bindNull(50);
                } else {
                    statement.bindString(50, product.getHighlightText());
                }
                if (product.getMarketPrice() == null) {
                    statement.bindNull(51);
                } else {
                    statement.bindLong(51, product.getMarketPrice());
                }
                if (product.getSellingPrice() == null) {
                    statement.bindNull(52);
                } else {
                    statement.bindLong(52, product.getSellingPrice());
                }
                final String _tmp_13 = DiscountOptionsListConverter.toJsonString(product.getDiscountOptions());
                if (_tmp_13 == null) {
                    statement.bindNull(53);
                } else {
                    statement.bindString(53, _tmp_13);
                }
                final Integer _tmp_14;
                if (product.isCalteriaCashExemptedSku() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = product.isCalteriaCashExemptedSku() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    statement.bindNull(54);
                } else {
                    statement.bindLong(54, _tmp_14);
                }
                final Integer _tmp_15;
                if (product.isOfferExemptedSku() == null) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = product.isOfferExemptedSku() ? 1 : 0;
                }
                if (_tmp_15 == null) {
                    statement.bindNull(55);
                } else {
                    statement.bindLong(55, _tmp_15);
                }
                final String _tmp_16 = ExtraMetaSkuInformationJson.toJson(product.getExtraMetaSkuInformation());
                if (_tmp_16 == null) {
                    statement.bindNull(56);
                } else {
                    statement.bindString(56, _tmp_16);
                }
                if (product.getType() == null) {
                    statement.bindNull(57);
                } else {
                    statement.bindString(57, product.getType());
                }
                final Integer _tmp_17;
                if (product.getSelected() == null) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = product.getSelected() ? 1 : 0;
                }
                if (_tmp_17 == null) {
                    statement.bindNull(58);
                } else {
                    statement.bindLong(58, _tmp_17);
                }
                final Integer _tmp_18;
                if (product.getEligibility() == null) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = product.getEligibility() ? 1 : 0;
                }
                if (_tmp_18 == null) {
                    statement.bindNull(59);
                } else {
                    statement.bindLong(59, _tmp_18);
                }
                final String _tmp_19 = CalteriaRichTextJson.toJson(product.getOfferInfo());
                if (_tmp_19 == null) {
                    statement.bindNull(60);
                } else {
                    statement.bindString(60, _tmp_19);
                }
                if (product.getCurrentStoreName() == null) {
                    statement.bindNull(61);
                } else {
                    statement.bindString(61, product.getCurrentStoreName());
                }
                if (product.getStoreDetailsData() == null) {
                    statement.bindNull(62);
                } else {
                    statement.bindString(62, product.getStoreDetailsData());
                }
                if (product.getCurrentWidgetType() == null) {
                    statement.bindNull(63);
                } else {
                    statement.bindString(63, product.getCurrentWidgetType());
                }
                if (product.getCurrentWidgetName() == null) {
                    statement.bindNull(64);
                } else {
                    statement.bindString(64, product.getCurrentWidgetName());
                }
                final String _tmp_20 = ComboPropertiesJson.toJson(product.getComboProperties());
                if (_tmp_20 == null) {
                    statement.bindNull(65);
                } else {
                    statement.bindString(65, _tmp_20);
                }
                if (product.getStorePosition() == null) {
                    statement.bindNull(66);
                } else {
                    statement.bindString(66, product.getStorePosition());
                }
                final Integer _tmp_21;
                if (product.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView() == null) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = product.isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView() ? 1 : 0;
                }
                if (_tmp_21 == null) {
                    statement.bindNull(67);
                } else {
                    statement.bindLong(67, _tmp_21);
                }
                final Integer _tmp_22;
                if (product.isPdpEnabled() == null) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = product.isPdpEnabled() ? 1 : 0;
                }
                if (_tmp_22 == null) {
                    statement.bindNull(68);
                } else {
                    statement.bindLong(68, _tmp_22);
                }
                final Integer _tmp_23;
                if (product.isAddToCartDisabled() == null) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = product.isAddToCartDisabled() ? 1 : 0;
                }
                if (_tmp_23 == null) {
                    statement.bindNull(69);
                } else {
                    statement.bindLong(69, _tmp_23);
                }
                final String _tmp_24 = SpanTextJson.toJson(product.getAlertInfo());
                if (_tmp_24 == null) {
                    statement.bindNull(70);
                } else {
                    statement.bindString(70, _tmp_24);
                }
                // Position 71 again pairs the promotionalLabelData property with the
                // sponsored_data column.
                final String _tmp_25 = __sponsoredDataConverter.fromSponsoredDataList(product.getPromotionalLabelData());
                if (_tmp_25 == null) {
                    statement.bindNull(71);
                } else {
                    statement.bindString(71, _tmp_25);
                }
                final Integer _tmp_26;
                if (product.isSeparatorEnabled() == null) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = product.isSeparatorEnabled() ? 1 : 0;
                }
                if (_tmp_26 == null) {
                    statement.bindNull(72);
                } else {
                    statement.bindLong(72, _tmp_26);
                }
                final String _tmp_27 = __mediaDataConverter.toJson(product.getMediaData());
                if (_tmp_27 == null) {
                    statement.bindNull(73);
                } else {
                    statement.bindString(73, _tmp_27);
                }
                // Position 74 ends the SET list, and tagline is the last column written.
                if (product.getTagline() == null) {
                    statement.bindNull(74);
                } else {
                    statement.bindString(74, product.getTagline());
                }
                // Position 75 is the WHERE key. Example: a product with skuId 'A1' binds 'A1' at
                // position 1 and again here, so the statement rewrites only the row whose skuId is
                // 'A1'. If no row has that key, nothing changes and no row is added.
                if (product.getSkuId() == null) {
                    statement.bindNull(75);
                } else {
                    statement.bindString(75, product.getSkuId());
                }
            }
        };
        // The DELETE is compiled once and shared. acquire hands out the compiled statement and
        // release takes it back for the next call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every row in product_item is removed, whatever its dzid.
                return "DELETE FROM product_item";
            }
        };
    }

    /**
     * Writes one product through the insertion adapter inside its own transaction. If binding or
     * the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so no
     * partial write is kept. If an outer transaction is already open on this thread, Android's
     * SQLite nests this one inside it, and nothing is committed until the outer transaction ends.
     */
    @Override
    public void insert(final ProductItem product) {
        // Room's check that this blocking call is not made from the context of a suspending
        // (coroutine) transaction on the same database. It throws in that case rather than running
        // the statement.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter acquires its compiled INSERT, binds this product through bind above,
            // executes it and gives the statement back.
            __insertionAdapterOfProductItem.insert(product);
            // Marks the work as done. Without this call, endTransaction would roll the insert back
            // even though nothing threw.
            __db.setTransactionSuccessful();
        } finally {
            // The finally block closes the transaction on both success and failure, so a thrown
            // exception does not leave it open.
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the row whose skuId matches the product's, inside a transaction. The number of rows
     * changed is not returned, so from here a caller cannot tell whether a matching row existed.
     */
    @Override
    public void update(final ProductItem product) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the product through the update adapter's bind and runs the statement
            // once, returning the changed-row count, which is discarded here.
            __updateAdapterOfProductItem.handle(product);
            __db.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached. Otherwise the update is rolled
            // back.
            __db.endTransaction();
        }
    }

    /**
     * Empties the table in one transaction. The statement is acquired before the transaction
     * begins and released in the finally block after it ends, so it is returned to the shared
     * holder even when the delete throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Hands out the compiled DELETE. Every acquire must be matched by the release in the
        // finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, and the count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returns the compiled DELETE to the shared holder so a later deleteAll can reuse it.
            // After this call, _stmt must not be used.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Looks up one product by its dzid and skuId pair. Both arguments are matched with IS, which
     * treats NULL as a comparable value, so passing null for dzid finds rows whose dzid is NULL
     * instead of matching nothing. Returns the first row the cursor yields, or null when none
     * match.
     */
    @Override
    public ProductItem findByDzidAndSkuId(final String dzid, final String skuId) {
        // The query spells the column 'skuid'. SQLite matches column names regardless of case, so
        // it refers to skuId. With no ORDER BY, if several rows share the pair, which one comes
        // first is up to SQLite.
        final String _sql = "SELECT * FROM product_item WHERE dzid IS ? AND skuid IS ?";
        // Takes a pooled query object for two arguments. It must be released after use, which the
        // finally block does after closing the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Argument 1 is dzid and argument 2 is skuId, in the order the ? marks appear in the SQL.
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        // The index is reset explicitly for the second argument. Swapping these two blocks would
        // search for the skuId in the dzid column.
        _argIndex = 2;
        if (skuId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, skuId);
        }
        // The suspending-transaction check runs after binding but before any database access, so
        // nothing is read if it throws.
        __db.assertNotSuspendingTransaction();
        // Runs the query on the calling thread. The false argument asks Room not to copy the
        // cursor first, and null means no cancellation signal, so the read cannot be cancelled
        // from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        // Everything after the query sits in try so the cursor and the pooled query are released
        // even if a column lookup or a converter throws.
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws IllegalArgumentException when a name is missing from
            // the result, so a table without one of these columns fails here instead of reading
            // the wrong data.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
            final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
            final int _cursorIndexOfVariantPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "variantPriceCalcType");
            final int _cursorIndexOfAddOnPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnPriceCalcType");
            final int _cursorIndexOfSubcategoryHeaderVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryHeaderVisible");
            final int _cursorIndexOfItemPackagingType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPackagingType");
            final int _cursorIndexOfItemIsSpicy = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIsSpicy");
            final int _cursorIndexOfPreparationStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationStyle");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfDefaultQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultQuantity");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
            final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
            final int _cursorIndexOfUnitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQuantity");
            final int _cursorIndexOfQuantityUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityUnitName");
            final int _cursorIndexOfSearchLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "searchLabel");
            final int _cursorIndexOfUnitPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceText");
            final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "itemHeader");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
            final int _cursorIndexOfSkuTagImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "skuTagImageUrl");
            final int _cursorIndexOfShowPlaceholderThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlaceholderThumbnail");
            final int _cursorIndexOfHasDefaultVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDefaultVariant");
            final int _cursorIndexOfPrescriptionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionRequired");
            final int _cursorIndexOfIsAgeRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgeRestricted");
            final int _cursorIndexOfScreenTag = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTag");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfSourceString = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceString");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfLatestVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVariant");
            final int _cursorIndexOfMaxQuantityAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQuantityAllowed");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfItemInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInStock");
            final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsJson");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
            final int _cursorIndexOfOriginalPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPriceText");
            final int _cursorIndexOfSelectDefaultCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDefaultCustomization");
            final int _cursorIndexOfFlatVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "flatVariants");
            final int _cursorIndexOfFlatAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "flatAddons");
            final int _cursorIndexOfUiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uiCategory");
            final int _cursorIndexOfHighlightText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightText");
            final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPrice");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
            final int _cursorIndexOfIsCalteriaCashExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalteriaCashExemptedSku");
            final int _cursorIndexOfIsOfferExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfferExemptedSku");
            final int _cursorIndexOfExtraMetaSkuInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMetaSkuInformation");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
            final int _cursorIndexOfOfferInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInfo");
            final int _cursorIndexOfCurrentStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStoreName");
            final int _cursorIndexOfStoreDetailsData = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDetailsData");
            final int _cursorIndexOfCurrentWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetType");
            final int _cursorIndexOfCurrentWidgetName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetName");
            final int _cursorIndexOfComboProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProperties");
            final int _cursorIndexOfStorePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storePosition");
            final int _cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView");
            final int _cursorIndexOfIsPdpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdpEnabled");
            final int _cursorIndexOfIsAddToCartDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToCartDisabled");
            final int _cursorIndexOfAlertInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "alertInfo");
            // The index for the promotionalLabelData property comes from the sponsored_data
            // column, the same name both write adapters use at position 71.
            final int _cursorIndexOfPromotionalLabelData = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored_data");
            final int _cursorIndexOfIsSeparatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeparatorEnabled");
            // media_data is looked up under its column name, not the mediaData property name.
            final int _cursorIndexOfMediaData = CursorUtil.getColumnIndexOrThrow(_cursor, "media_data");
            final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
            // _result is assigned exactly once, in one of the two branches below, which lets it
            // stay final.
            final ProductItem _result;
            // moveToFirst is false for an empty result, which leads to the null return in the else
            // branch. Otherwise only the first row is read and any further rows are ignored.
            if(_cursor.moveToFirst()) {
                // A new ProductItem is filled through its setters one column at a time, in the
                // same order the write adapters use.
                _result = new ProductItem();
                final String _tmpSkuId;
                // Each nullable column is tested with isNull before reading, so a stored NULL
                // becomes a Java null rather than an empty string or zero.
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                _result.setSkuId(_tmpSkuId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _result.setTitle(_tmpTitle);
                final String _tmpDzid;
                if (_cursor.isNull(_cursorIndexOfDzid)) {
                    _tmpDzid = null;
                } else {
                    _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
                }
                _result.setDzid(_tmpDzid);
                final String _tmpSubTag;
                if (_cursor.isNull(_cursorIndexOfSubTag)) {
                    _tmpSubTag = null;
                } else {
                    _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
                }
                _result.setSubTag(_tmpSubTag);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _result.setCategory(_tmpCategory);
                final String _tmpSubCategory;
                if (_cursor.isNull(_cursorIndexOfSubCategory)) {
                    _tmpSubCategory = null;
                } else {
                    _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                }
                _result.setSubCategory(_tmpSubCategory);
                final String _tmpVariantPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfVariantPriceCalcType)) {
                    _tmpVariantPriceCalcType = null;
                } else {
                    _tmpVariantPriceCalcType = _cursor.getString(_cursorIndexOfVariantPriceCalcType);
                }
                _result.setVariantPriceCalcType(_tmpVariantPriceCalcType);
                final String _tmpAddOnPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfAddOnPriceCalcType)) {
                    _tmpAddOnPriceCalcType = null;
                } else {
                    _tmpAddOnPriceCalcType = _cursor.getString(_cursorIndexOfAddOnPriceCalcType);
                }
                _result.setAddOnPriceCalcType(_tmpAddOnPriceCalcType);
                // Decoding the 1/0/NULL flag: NULL gives null, 0 gives false, and any other
                // integer gives true. A stored 1 and a stored 5 both read back as true, and a
                // stored 0 as false.
                final Boolean _tmpSubcategoryHeaderVisible;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSubcategoryHeaderVisible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSubcategoryHeaderVisible);
                }
                if (_tmp == null) {
                    _tmpSubcategoryHeaderVisible = null;
                } else {
                    _tmpSubcategoryHeaderVisible = _tmp != 0;
                }
                _result.setSubcategoryHeaderVisible(_tmpSubcategoryHeaderVisible);
                final String _tmpItemPackagingType;
                if (_cursor.isNull(_cursorIndexOfItemPackagingType)) {
                    _tmpItemPackagingType = null;
                } else {
                    _tmpItemPackagingType = _cursor.getString(_cursorIndexOfItemPackagingType);
                }
                _result.setItemPackagingType(_tmpItemPackagingType);
                final String _tmpItemIsSpicy;
                if (_cursor.isNull(_cursorIndexOfItemIsSpicy)) {
                    _tmpItemIsSpicy = null;
                } else {
                    _tmpItemIsSpicy = _cursor.getString(_cursorIndexOfItemIsSpicy);
                }
                _result.setItemIsSpicy(_tmpItemIsSpicy);
                final String _tmpPreparationStyle;
                if (_cursor.isNull(_cursorIndexOfPreparationStyle)) {
                    _tmpPreparationStyle = null;
                } else {
                    _tmpPreparationStyle = _cursor.getString(_cursorIndexOfPreparationStyle);
                }
                _result.setPreparationStyle(_tmpPreparationStyle);
                final String _tmpRecommended;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _cursor.getString(_cursorIndexOfRecommended);
                }
                _result.setRecommended(_tmpRecommended);
                // Nullable integer columns are read into an Integer, so NULL stays null instead of
                // becoming 0.
                final Integer _tmpDefaultQuantity;
                if (_cursor.isNull(_cursorIndexOfDefaultQuantity)) {
                    _tmpDefaultQuantity = null;
                } else {
                    _tmpDefaultQuantity = _cursor.getInt(_cursorIndexOfDefaultQuantity);
                }
                _result.setDefaultQuantity(_tmpDefaultQuantity);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _result.setSubTitle(_tmpSubTitle);
                // quantity and unitPrice are read with getInt and no isNull check straight into
                // plain ints, matching how they were written without a null branch.
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _result.setQuantity(_tmpQuantity);
                final int _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                _result.setUnitPrice(_tmpUnitPrice);
                final Integer _tmpOfferAmount;
                if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
                    _tmpOfferAmount = null;
                } else {
                    _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
                }
                _result.setOfferAmount(_tmpOfferAmount);
                final String _tmpUnitQuantity;
                if (_cursor.isNull(_cursorIndexOfUnitQuantity)) {
                    _tmpUnitQuantity = null;
                } else {
                    _tmpUnitQuantity = _cursor.getString(_cursorIndexOfUnitQuantity);
                }
                _result.setUnitQuantity(_tmpUnitQuantity);
                final String _tmpQuantityUnitName;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitName)) {
                    _tmpQuantityUnitName = null;
                } else {
                    _tmpQuantityUnitName = _cursor.getString(_cursorIndexOfQuantityUnitName);
                }
                _result.setQuantityUnitName(_tmpQuantityUnitName);
                final String _tmpSearchLabel;
                if (_cursor.isNull(_cursorIndexOfSearchLabel)) {
                    _tmpSearchLabel = null;
                } else {
                    _tmpSearchLabel = _cursor.getString(_cursorIndexOfSearchLabel);
                }
                _result.setSearchLabel(_tmpSearchLabel);
                final String _tmpUnitPriceText;
                if (_cursor.isNull(_cursorIndexOfUnitPriceText)) {
                    _tmpUnitPriceText = null;
                } else {
                    _tmpUnitPriceText = _cursor.getString(_cursorIndexOfUnitPriceText);
                }
                _result.setUnitPriceText(_tmpUnitPriceText);
                final String _tmpItemHeader;
                if (_cursor.isNull(_cursorIndexOfItemHeader)) {
                    _tmpItemHeader = null;
                } else {
                    _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
                }
                _result.setItemHeader(_tmpItemHeader);
                final String _tmpFoodType;
                if (_cursor.isNull(_cursorIndexOfFoodType)) {
                    _tmpFoodType = null;
                } else {
                    _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                }
                _result.setFoodType(_tmpFoodType);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _result.setImageUrl(_tmpImageUrl);
                final String _tmpCategoryImageUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                    _tmpCategoryImageUrl = null;
                } else {
                    _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                }
                _result.setCategoryImageUrl(_tmpCategoryImageUrl);
                final String _tmpSkuTagImageUrl;
                if (_cursor.isNull(_cursorIndexOfSkuTagImageUrl)) {
                    _tmpSkuTagImageUrl = null;
                } else {
                    _tmpSkuTagImageUrl = _cursor.getString(_cursorIndexOfSkuTagImageUrl);
                }
                _result.setSkuTagImageUrl(_tmpSkuTagImageUrl);
                final Boolean _tmpShowPlaceholderThumbnail;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfShowPlaceholderThumbnail)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfShowPlaceholderThumbnail);
                }
                if (_tmp_1 == null) {
                    _tmpShowPlaceholderThumbnail = null;
                } else {
                    _tmpShowPlaceholderThumbnail = _tmp_1 != 0;
                }
                _result.setShowPlaceholderThumbnail(_tmpShowPlaceholderThumbnail);
                final Boolean _tmpHasDefaultVariant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasDefaultVariant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasDefaultVariant);
                }
                if (_tmp_2 == null) {
                    _tmpHasDefaultVariant = null;
                } else {
                    _tmpHasDefaultVariant = _tmp_2 != 0;
                }
                _result.setHasDefaultVariant(_tmpHasDefaultVariant);
                final Boolean _tmpPrescriptionRequired;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPrescriptionRequired)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrescriptionRequired);
                }
                if (_tmp_3 == null) {
                    _tmpPrescriptionRequired = null;
                } else {
                    _tmpPrescriptionRequired = _tmp_3 != 0;
                }
                _result.setPrescriptionRequired(_tmpPrescriptionRequired);
                final Boolean _tmpIsAgeRestricted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsAgeRestricted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAgeRestricted);
                }
                if (_tmp_4 == null) {
                    _tmpIsAgeRestricted = null;
                } else {
                    _tmpIsAgeRestricted = _tmp_4 != 0;
                }
                // The stored column is isAgeRestricted, but the setter is setAgeRestricted. A
                // search for the column name alone will not find where it is restored.
                _result.setAgeRestricted(_tmpIsAgeRestricted);
                final String _tmpScreenTag;
                if (_cursor.isNull(_cursorIndexOfScreenTag)) {
                    _tmpScreenTag = null;
                } else {
                    _tmpScreenTag = _cursor.getString(_cursorIndexOfScreenTag);
                }
                _result.setScreenTag(_tmpScreenTag);
                final String _tmpIdx;
                if (_cursor.isNull(_cursorIndexOfIdx)) {
                    _tmpIdx = null;
                } else {
                    _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
                }
                _result.setIdx(_tmpIdx);
                final String _tmpSourceString;
                if (_cursor.isNull(_cursorIndexOfSourceString)) {
                    _tmpSourceString = null;
                } else {
                    _tmpSourceString = _cursor.getString(_cursorIndexOfSourceString);
                }
                _result.setSourceString(_tmpSourceString);
                // JSON columns are read as raw text first. A NULL column passes null to
                // CustomizationDataJson.fromJson, and whatever that returns is set on the product.
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCustomizationData)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCustomizationData);
                }
                _result.setCustomizationData(CustomizationDataJson.fromJson(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfLatestVariant)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfLatestVariant);
                }
                // latestVariant is rebuilt by AddOnJson.fromJson from the text written by
                // AddOnJson.toJson in the write adapters.
                _result.setLatestVariant(AddOnJson.fromJson(_tmp_6));
                final Integer _tmpMaxQuantityAllowed;
                if (_cursor.isNull(_cursorIndexOfMaxQuantityAllowed)) {
                    _tmpMaxQuantityAllowed = null;
                } else {
                    _tmpMaxQuantityAllowed = _cursor.getInt(_cursorIndexOfMaxQuantityAllowed);
                }
                _result.setMaxQuantityAllowed(_tmpMaxQuantityAllowed);
                final Boolean _tmpShowDetail;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowDetail)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfShowDetail);
                }
                if (_tmp_7 == null) {
                    _tmpShowDetail = null;
                } else {
                    _tmpShowDetail = _tmp_7 != 0;
                }
                _result.setShowDetail(_tmpShowDetail);
                final Boolean _tmpItemInStock;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfItemInStock)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfItemInStock);
                }
                if (_tmp_8 == null) {
                    _tmpItemInStock = null;
                } else {
                    _tmpItemInStock = _tmp_8 != 0;
                }
                _result.setItemInStock(_tmpItemInStock);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDetailsJson)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfDetailsJson);
                }
                // The detailsJson column text goes back through ProductDetailsJson.fromJson, the
                // counterpart of the toJson call at position 41.
                _result.setDetailsJson(ProductDetailsJson.fromJson(_tmp_9));
                final String _tmpLayoutType;
                if (_cursor.isNull(_cursorIndexOfLayoutType)) {
                    _tmpLayoutType = null;
                } else {
                    _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
                }
                _result.setLayoutType(_tmpLayoutType);
                final String _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                }
                _result.setProductType(_tmpProductType);
                final Integer _tmpOriginalPrice;
                if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
                    _tmpOriginalPrice = null;
                } else {
                    _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
                }
                _result.setOriginalPrice(_tmpOriginalPrice);
                final String _tmpOriginalPriceText;
                if (_cursor.isNull(_cursorIndexOfOriginalPriceText)) {
                    _tmpOriginalPriceText = null;
                } else {
                    _tmpOriginalPriceText = _cursor.getString(_cursorIndexOfOriginalPriceText);
                }
                _result.setOriginalPriceText(_tmpOriginalPriceText);
                final Boolean _tmpSelectDefaultCustomization;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSelectDefaultCustomization)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfSelectDefaultCustomization);
                }
                if (_tmp_10 == null) {
                    _tmpSelectDefaultCustomization = null;
                } else {
                    _tmpSelectDefaultCustomization = _tmp_10 != 0;
                }
                _result.setSelectDefaultCustomization(_tmpSelectDefaultCustomization);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfFlatVariants)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfFlatVariants);
                }
                // Both list columns are parsed by the same converter instance used by the write
                // adapters, so the text written at positions 47 and 48 is read with the matching
                // method.
                _result.setFlatVariants(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_11));
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFlatAddons)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfFlatAddons);
                }
                _result.setFlatAddons(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_12));
                final String _tmpUiCategory;
                if (_cursor.isNull(_cursorIndexOfUiCategory)) {
                    _tmpUiCategory = null;
                } else {
                    _tmpUiCategory = _cursor.getString(_cursorIndexOfUiCategory);
                }
                _result.setUiCategory(_tmpUiCategory);
                final String _tmpHighlightText;
                if (_cursor.isNull(_cursorIndexOfHighlightText)) {
                    _tmpHighlightText = null;
                } else {
                    _tmpHighlightText = _cursor.getString(_cursorIndexOfHighlightText);
                }
                _result.setHighlightText(_tmpHighlightText);
                final Integer _tmpMarketPrice;
                if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
                    _tmpMarketPrice = null;
                } else {
                    _tmpMarketPrice = _cursor.getInt(_cursorIndexOfMarketPrice);
                }
                _result.setMarketPrice(_tmpMarketPrice);
                final Integer _tmpSellingPrice;
                if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
                    _tmpSellingPrice = null;
                } else {
                    _tmpSellingPrice = _cursor.getInt(_cursorIndexOfSellingPrice);
                }
                _result.setSellingPrice(_tmpSellingPrice);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDiscountOptions);
                }
                // Discount options come back through the static fromJsonString, the counterpart of
                // toJsonString on the write side.
                _result.setDiscountOptions(DiscountOptionsListConverter.fromJsonString(_tmp_13));
                final Boolean _tmpIsCalteriaCashExemptedSku;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsCalteriaCashExemptedSku)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsCalteriaCashExemptedSku);
                }
                if (_tmp_14 == null) {
                    _tmpIsCalteriaCashExemptedSku = null;
                } else {
                    _tmpIsCalteriaCashExemptedSku = _tmp_14 != 0;
                }
                // The exemption flag is restored with the same 1/0/NULL decoding as the other
                // flags, through its own setter name.
                _result.setCalteriaCashExemptedSku(_tmpIsCalteriaCashExemptedSku);
                final Boolean _tmpIsOfferExemptedSku;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfIsOfferExemptedSku)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfIsOfferExemptedSku);
                }
                if (_tmp_15 == null) {
                    _tmpIsOfferExemptedSku = null;
                } else {
                    _tmpIsOfferExemptedSku = _tmp_15 != 0;
                }
                _result.setOfferExemptedSku(_tmpIsOfferExemptedSku);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfExtraMetaSkuInformation)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfExtraMetaSkuInformation);
                }
                _result.setExtraMetaSkuInformation(ExtraMetaSkuInformationJson.fromJson(_tmp_16));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final Boolean _tmpSelected;
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSelected)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfSelected);
                }
                if (_tmp_17 == null) {
                    _tmpSelected = null;
                } else {
                    _tmpSelected = _tmp_17 != 0;
                }
                _result.setSelected(_tmpSelected);
                final Boolean _tmpEligibility;
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfEligibility)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfEligibility);
                }
                if (_tmp_18 == null) {
                    _tmpEligibility = null;
                } else {
                    _tmpEligibility = _tmp_18 != 0;
                }
                _result.setEligibility(_tmpEligibility);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfOfferInfo)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfOfferInfo);
                }
                // offerInfo text is parsed by the same rich-text helper that serialised it at
                // position 60.
                _result.setOfferInfo(CalteriaRichTextJson.fromJson(_tmp_19));
                final String _tmpCurrentStoreName;
                if (_cursor.isNull(_cursorIndexOfCurrentStoreName)) {
                    _tmpCurrentStoreName = null;
                } else {
                    _tmpCurrentStoreName = _cursor.getString(_cursorIndexOfCurrentStoreName);
                }
                _result.setCurrentStoreName(_tmpCurrentStoreName);
                final String _tmpStoreDetailsData;
                if (_cursor.isNull(_cursorIndexOfStoreDetailsData)) {
                    _tmpStoreDetailsData = null;
                } else {
                    _tmpStoreDetailsData = _cursor.getString(_cursorIndexOfStoreDetailsData);
                }
                _result.setStoreDetailsData(_tmpStoreDetailsData);
                final String _tmpCurrentWidgetType;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetType)) {
                    _tmpCurrentWidgetType = null;
                } else {
                    _tmpCurrentWidgetType = _cursor.getString(_cursorIndexOfCurrentWidgetType);
                }
                _result.setCurrentWidgetType(_tmpCurrentWidgetType);
                final String _tmpCurrentWidgetName;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetName)) {
                    _tmpCurrentWidgetName = null;
                } else {
                    _tmpCurrentWidgetName = _cursor.getString(_cursorIndexOfCurrentWidgetName);
                }
                _result.setCurrentWidgetName(_tmpCurrentWidgetName);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfComboProperties)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfComboProperties);
                }
                _result.setComboProperties(ComboPropertiesJson.fromJson(_tmp_20));
                final String _tmpStorePosition;
                if (_cursor.isNull(_cursorIndexOfStorePosition)) {
                    _tmpStorePosition = null;
                } else {
                    _tmpStorePosition = _cursor.getString(_cursorIndexOfStorePosition);
                }
                _result.setStorePosition(_tmpStorePosition);
                final Boolean _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                }
                if (_tmp_21 == null) {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = null;
                } else {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = _tmp_21 != 0;
                }
                // The setter drops the is prefix of the column name, like setAgeRestricted and
                // setPdpEnabled.
                _result.setLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView(_tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                final Boolean _tmpIsPdpEnabled;
                final Integer _tmp_22;
                if (_cursor.isNull(_cursorIndexOfIsPdpEnabled)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getInt(_cursorIndexOfIsPdpEnabled);
                }
                if (_tmp_22 == null) {
                    _tmpIsPdpEnabled = null;
                } else {
                    _tmpIsPdpEnabled = _tmp_22 != 0;
                }
                _result.setPdpEnabled(_tmpIsPdpEnabled);
                final Boolean _tmpIsAddToCartDisabled;
                final Integer _tmp_23;
                if (_cursor.isNull(_cursorIndexOfIsAddToCartDisabled)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsAddToCartDisabled);
                }
                if (_tmp_23 == null) {
                    _tmpIsAddToCartDisabled = null;
                } else {
                    _tmpIsAddToCartDisabled = _tmp_23 != 0;
                }
                _result.setAddToCartDisabled(_tmpIsAddToCartDisabled);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfAlertInfo)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfAlertInfo);
                }
                _result.setAlertInfo(SpanTextJson.fromJson(_tmp_24));
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfPromotionalLabelData)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfPromotionalLabelData);
                }
                // The sponsored_data text is parsed by toSponsoredDataList, the inverse of
                // fromSponsoredDataList in the write adapters, and stored on the
                // promotionalLabelData property.
                _result.setPromotionalLabelData(__sponsoredDataConverter.toSponsoredDataList(_tmp_25));
                final Boolean _tmpIsSeparatorEnabled;
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfIsSeparatorEnabled)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfIsSeparatorEnabled);
                }
                if (_tmp_26 == null) {
                    _tmpIsSeparatorEnabled = null;
                } else {
                    _tmpIsSeparatorEnabled = _tmp_26 != 0;
                }
                _result.setSeparatorEnabled(_tmpIsSeparatorEnabled);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfMediaData)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfMediaData);
                }
                // The media_data text is rebuilt by the shared media converter instance.
                _result.setMediaData(__mediaDataConverter.fromJson(_tmp_27));
                final String _tmpTagline;
                if (_cursor.isNull(_cursorIndexOfTagline)) {
                    _tmpTagline = null;
                } else {
                    _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
                }
                // The last column is read, and the product now holds every stored column.
                _result.setTagline(_tmpTagline);
            }  else {
                // No matching row: the method returns null, so callers must check for null before
                // using the result.
                _result = null;
            }
            // The return value is computed before the finally block runs, so closing the cursor
            // does not affect the product built from it.
            return _result;
        } finally {
            // Closes the cursor first, then returns the pooled query object below. Both steps run
            // whether the read succeeded or threw.
            _cursor.close();
            // After release, the pool may reuse this query object for another call, so it must not
            // be touched again here.
            _statement.release();
        }
    }

    /**
     * Lists each distinct category among rows with the given dzid. DISTINCT collapses duplicates:
     * five rows in 'Starters' and two in 'Desserts' give two entries. Rows with a NULL category
     * add one null entry. The order is whatever SQLite returns, since there is no ORDER BY, and an
     * empty list comes back when no row matches.
     */
    @Override
    public List<String> getDistinctCategories(final String dzid) {
        // dzid IS ? also matches rows whose dzid is NULL when null is passed.
        final String _sql = "SELECT DISTINCT category FROM product_item WHERE dzid IS ?";
        // One argument, so the pooled query is acquired with a count of 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        __db.assertNotSuspendingTransaction();
        // The same read setup as findByDzidAndSkuId, with no copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The cursor's row count only sizes the ArrayList up front. The list still grows if
            // more rows are added.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so index 0 is the category value and no name
                // lookup is needed.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                // Null entries are added as they are, so callers iterating the list have to expect
                // a null category.
                _result.add(_item);
            }
            // A new, mutable list is returned on each call, including when it is empty.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The same distinct-category list, narrowed to one foodType. Both filters use IS, so passing
     * null for foodType finds rows whose foodType is NULL, not rows of every food type.
     */
    @Override
    public List<String> getDistinctCategoriesByFoodType(final String dzid, final String foodType) {
        // Two placeholders, dzid first and foodType second, both compared with IS rather than '='.
        final String _sql = "SELECT DISTINCT category FROM product_item WHERE dzid IS ? AND foodType IS ?";
        // Acquired for two arguments, matching the two ? marks in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        // Argument 2 is foodType. The bind order has to follow the order of the ? marks in the
        // query.
        _argIndex = 2;
        if (foodType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foodType);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the row count as in getDistinctCategories, and the list is filled in
            // cursor order.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // Single selected column, so position 0 holds the category.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            // An empty list, not null, when no row has this dzid and foodType.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Distinct uiCategory values for one dzid. This column is separate from category, so the two
     * lists can differ for the same rows.
     */
    @Override
    public List<String> getDistinctUiCategories(final String dzid) {
        // Selects uiCategory, the column that getByDzidAndUiCategory later matches with LIKE.
        final String _sql = "SELECT DISTINCT uiCategory FROM product_item WHERE dzid IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null dzid is bound as NULL, and IS then selects rows whose dzid is NULL.
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized from the cursor's row count, which is only a capacity hint.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // A NULL uiCategory becomes a null entry in the list.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds products of one dzid whose title contains the search text anywhere. The SQL wraps the
     * argument in % wildcards with the || concatenation operator, so 'pan' matches 'Paneer Roll'
     * and 'Spanish Rice'. SQLite's LIKE ignores case for ASCII letters by default, so 'PAN' finds
     * the same rows.
     */
    @Override
    public List<ProductItem> searchByDzidAndTitle(final String dzid, final String searchQuery) {
        // A % or _ in the search text is not escaped and acts as a wildcard, so searching '50%'
        // matches any title containing '50'. A null search text makes the whole pattern NULL, LIKE
        // yields NULL, and no row is returned. An empty string gives '%%', which matches every
        // non-null title.
        final String _sql = "SELECT * FROM product_item WHERE dzid IS ? AND title LIKE '%' || ?|| '%'";
        // Two arguments: dzid at position 1 and the raw search text at position 2. The wildcards
        // are added by the SQL, not by this code.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        _argIndex = 2;
        // The search text is bound as given, with no trimming, so leading or trailing spaces are
        // part of what LIKE looks for.
        if (searchQuery == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, searchQuery);
        }
        __db.assertNotSuspendingTransaction();
        // The cursor may hold many rows. Every row is turned into a full ProductItem, including
        // JSON parsing, before the method returns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are resolved once per call, then reused for every row in the loop
            // below.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
            final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
            final int _cursorIndexOfVariantPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "variantPriceCalcType");
            final int _cursorIndexOfAddOnPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnPriceCalcType");
            final int _cursorIndexOfSubcategoryHeaderVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryHeaderVisible");
            final int _cursorIndexOfItemPackagingType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPackagingType");
            final int _cursorIndexOfItemIsSpicy = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIsSpicy");
            final int _cursorIndexOfPreparationStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationStyle");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfDefaultQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultQuantity");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
            final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
            final int _cursorIndexOfUnitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQuantity");
            final int _cursorIndexOfQuantityUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityUnitName");
            final int _cursorIndexOfSearchLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "searchLabel");
            final int _cursorIndexOfUnitPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceText");
            final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "itemHeader");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
            final int _cursorIndexOfSkuTagImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "skuTagImageUrl");
            final int _cursorIndexOfShowPlaceholderThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlaceholderThumbnail");
            final int _cursorIndexOfHasDefaultVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDefaultVariant");
            final int _cursorIndexOfPrescriptionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionRequired");
            final int _cursorIndexOfIsAgeRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgeRestricted");
            final int _cursorIndexOfScreenTag = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTag");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfSourceString = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceString");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfLatestVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVariant");
            final int _cursorIndexOfMaxQuantityAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQuantityAllowed");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfItemInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInStock");
            final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsJson");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
            final int _cursorIndexOfOriginalPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPriceText");
            final int _cursorIndexOfSelectDefaultCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDefaultCustomization");
            final int _cursorIndexOfFlatVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "flatVariants");
            final int _cursorIndexOfFlatAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "flatAddons");
            final int _cursorIndexOfUiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uiCategory");
            final int _cursorIndexOfHighlightText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightText");
            final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPrice");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
            final int _cursorIndexOfIsCalteriaCashExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalteriaCashExemptedSku");
            final int _cursorIndexOfIsOfferExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfferExemptedSku");
            final int _cursorIndexOfExtraMetaSkuInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMetaSkuInformation");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
            final int _cursorIndexOfOfferInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInfo");
            final int _cursorIndexOfCurrentStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStoreName");
            final int _cursorIndexOfStoreDetailsData = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDetailsData");
            final int _cursorIndexOfCurrentWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetType");
            final int _cursorIndexOfCurrentWidgetName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetName");
            final int _cursorIndexOfComboProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProperties");
            final int _cursorIndexOfStorePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storePosition");
            final int _cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView");
            final int _cursorIndexOfIsPdpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdpEnabled");
            final int _cursorIndexOfIsAddToCartDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToCartDisabled");
            final int _cursorIndexOfAlertInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "alertInfo");
            // As in the other readers, the promotionalLabelData property is read from the
            // sponsored_data column.
            final int _cursorIndexOfPromotionalLabelData = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored_data");
            final int _cursorIndexOfIsSeparatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeparatorEnabled");
            final int _cursorIndexOfMediaData = CursorUtil.getColumnIndexOrThrow(_cursor, "media_data");
            final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
            // The row count sizes the list up front. Rows are added in the order the cursor
            // returns them.
            final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits each row once and ends
            // when the cursor is exhausted.
            while(_cursor.moveToNext()) {
                final ProductItem _item;
                // Each pass builds a separate ProductItem, and no object is shared between rows.
                _item = new ProductItem();
                final String _tmpSkuId;
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                _item.setSkuId(_tmpSkuId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDzid;
                if (_cursor.isNull(_cursorIndexOfDzid)) {
                    _tmpDzid = null;
                } else {
                    _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
                }
                _item.setDzid(_tmpDzid);
                final String _tmpSubTag;
                if (_cursor.isNull(_cursorIndexOfSubTag)) {
                    _tmpSubTag = null;
                } else {
                    _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
                }
                _item.setSubTag(_tmpSubTag);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpSubCategory;
                if (_cursor.isNull(_cursorIndexOfSubCategory)) {
                    _tmpSubCategory = null;
                } else {
                    _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                }
                _item.setSubCategory(_tmpSubCategory);
                final String _tmpVariantPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfVariantPriceCalcType)) {
                    _tmpVariantPriceCalcType = null;
                } else {
                    _tmpVariantPriceCalcType = _cursor.getString(_cursorIndexOfVariantPriceCalcType);
                }
                _item.setVariantPriceCalcType(_tmpVariantPriceCalcType);
                final String _tmpAddOnPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfAddOnPriceCalcType)) {
                    _tmpAddOnPriceCalcType = null;
                } else {
                    _tmpAddOnPriceCalcType = _cursor.getString(_cursorIndexOfAddOnPriceCalcType);
                }
                _item.setAddOnPriceCalcType(_tmpAddOnPriceCalcType);
                final Boolean _tmpSubcategoryHeaderVisible;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSubcategoryHeaderVisible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSubcategoryHeaderVisible);
                }
                if (_tmp == null) {
                    _tmpSubcategoryHeaderVisible = null;
                } else {
                    _tmpSubcategoryHeaderVisible = _tmp != 0;
                }
                _item.setSubcategoryHeaderVisible(_tmpSubcategoryHeaderVisible);
                final String _tmpItemPackagingType;
                if (_cursor.isNull(_cursorIndexOfItemPackagingType)) {
                    _tmpItemPackagingType = null;
                } else {
                    _tmpItemPackagingType = _cursor.getString(_cursorIndexOfItemPackagingType);
                }
                _item.setItemPackagingType(_tmpItemPackagingType);
                final String _tmpItemIsSpicy;
                if (_cursor.isNull(_cursorIndexOfItemIsSpicy)) {
                    _tmpItemIsSpicy = null;
                } else {
                    _tmpItemIsSpicy = _cursor.getString(_cursorIndexOfItemIsSpicy);
                }
                _item.setItemIsSpicy(_tmpItemIsSpicy);
                final String _tmpPreparationStyle;
                if (_cursor.isNull(_cursorIndexOfPreparationStyle)) {
                    _tmpPreparationStyle = null;
                } else {
                    _tmpPreparationStyle = _cursor.getString(_cursorIndexOfPreparationStyle);
                }
                _item.setPreparationStyle(_tmpPreparationStyle);
                final String _tmpRecommended;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _cursor.getString(_cursorIndexOfRecommended);
                }
                _item.setRecommended(_tmpRecommended);
                final Integer _tmpDefaultQuantity;
                if (_cursor.isNull(_cursorIndexOfDefaultQuantity)) {
                    _tmpDefaultQuantity = null;
                } else {
                    _tmpDefaultQuantity = _cursor.getInt(_cursorIndexOfDefaultQuantity);
                }
                _item.setDefaultQuantity(_tmpDefaultQuantity);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                // Read as plain ints with no isNull test, as in findByDzidAndSkuId.
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final int _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                _item.setUnitPrice(_tmpUnitPrice);
                final Integer _tmpOfferAmount;
                if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
                    _tmpOfferAmount = null;
                } else {
                    _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
                }
                _item.setOfferAmount(_tmpOfferAmount);
                final String _tmpUnitQuantity;
                if (_cursor.isNull(_cursorIndexOfUnitQuantity)) {
                    _tmpUnitQuantity = null;
                } else {
                    _tmpUnitQuantity = _cursor.getString(_cursorIndexOfUnitQuantity);
                }
                _item.setUnitQuantity(_tmpUnitQuantity);
                final String _tmpQuantityUnitName;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitName)) {
                    _tmpQuantityUnitName = null;
                } else {
                    _tmpQuantityUnitName = _cursor.getString(_cursorIndexOfQuantityUnitName);
                }
                _item.setQuantityUnitName(_tmpQuantityUnitName);
                final String _tmpSearchLabel;
                if (_cursor.isNull(_cursorIndexOfSearchLabel)) {
                    _tmpSearchLabel = null;
                } else {
                    _tmpSearchLabel = _cursor.getString(_cursorIndexOfSearchLabel);
                }
                _item.setSearchLabel(_tmpSearchLabel);
                final String _tmpUnitPriceText;
                if (_cursor.isNull(_cursorIndexOfUnitPriceText)) {
                    _tmpUnitPriceText = null;
                } else {
                    _tmpUnitPriceText = _cursor.getString(_cursorIndexOfUnitPriceText);
                }
                _item.setUnitPriceText(_tmpUnitPriceText);
                final String _tmpItemHeader;
                if (_cursor.isNull(_cursorIndexOfItemHeader)) {
                    _tmpItemHeader = null;
                } else {
                    _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
                }
                _item.setItemHeader(_tmpItemHeader);
                final String _tmpFoodType;
                if (_cursor.isNull(_cursorIndexOfFoodType)) {
                    _tmpFoodType = null;
                } else {
                    _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                }
                _item.setFoodType(_tmpFoodType);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final String _tmpCategoryImageUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                    _tmpCategoryImageUrl = null;
                } else {
                    _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                }
                _item.setCategoryImageUrl(_tmpCategoryImageUrl);
                final String _tmpSkuTagImageUrl;
                if (_cursor.isNull(_cursorIndexOfSkuTagImageUrl)) {
                    _tmpSkuTagImageUrl = null;
                } else {
                    _tmpSkuTagImageUrl = _cursor.getString(_cursorIndexOfSkuTagImageUrl);
                }
                _item.setSkuTagImageUrl(_tmpSkuTagImageUrl);
                final Boolean _tmpShowPlaceholderThumbnail;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfShowPlaceholderThumbnail)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfShowPlaceholderThumbnail);
                }
                if (_tmp_1 == null) {
                    _tmpShowPlaceholderThumbnail = null;
                } else {
                    _tmpShowPlaceholderThumbnail = _tmp_1 != 0;
                }
                _item.setShowPlaceholderThumbnail(_tmpShowPlaceholderThumbnail);
                final Boolean _tmpHasDefaultVariant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasDefaultVariant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasDefaultVariant);
                }
                if (_tmp_2 == null) {
                    _tmpHasDefaultVariant = null;
                } else {
                    _tmpHasDefaultVariant = _tmp_2 != 0;
                }
                _item.setHasDefaultVariant(_tmpHasDefaultVariant);
                final Boolean _tmpPrescriptionRequired;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPrescriptionRequired)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrescriptionRequired);
                }
                if (_tmp_3 == null) {
                    _tmpPrescriptionRequired = null;
                } else {
                    _tmpPrescriptionRequired = _tmp_3 != 0;
                }
                _item.setPrescriptionRequired(_tmpPrescriptionRequired);
                final Boolean _tmpIsAgeRestricted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsAgeRestricted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAgeRestricted);
                }
                if (_tmp_4 == null) {
                    _tmpIsAgeRestricted = null;
                } else {
                    _tmpIsAgeRestricted = _tmp_4 != 0;
                }
                _item.setAgeRestricted(_tmpIsAgeRestricted);
                final String _tmpScreenTag;
                if (_cursor.isNull(_cursorIndexOfScreenTag)) {
                    _tmpScreenTag = null;
                } else {
                    _tmpScreenTag = _cursor.getString(_cursorIndexOfScreenTag);
                }
                _item.setScreenTag(_tmpScreenTag);
                final String _tmpIdx;
                if (_cursor.isNull(_cursorIndexOfIdx)) {
                    _tmpIdx = null;
                } else {
                    _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
                }
                _item.setIdx(_tmpIdx);
                final String _tmpSourceString;
                if (_cursor.isNull(_cursorIndexOfSourceString)) {
                    _tmpSourceString = null;
                } else {
                    _tmpSourceString = _cursor.getString(_cursorIndexOfSourceString);
                }
                _item.setSourceString(_tmpSourceString);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCustomizationData)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCustomizationData);
                }
                // Each row's JSON columns are parsed afresh, so two rows with identical text still
                // get separate objects from the converters.
                _item.setCustomizationData(CustomizationDataJson.fromJson(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfLatestVariant)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfLatestVariant);
                }
                _item.setLatestVariant(AddOnJson.fromJson(_tmp_6));
                final Integer _tmpMaxQuantityAllowed;
                if (_cursor.isNull(_cursorIndexOfMaxQuantityAllowed)) {
                    _tmpMaxQuantityAllowed = null;
                } else {
                    _tmpMaxQuantityAllowed = _cursor.getInt(_cursorIndexOfMaxQuantityAllowed);
                }
                _item.setMaxQuantityAllowed(_tmpMaxQuantityAllowed);
                final Boolean _tmpShowDetail;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowDetail)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfShowDetail);
                }
                if (_tmp_7 == null) {
                    _tmpShowDetail = null;
                } else {
                    _tmpShowDetail = _tmp_7 != 0;
                }
                _item.setShowDetail(_tmpShowDetail);
                final Boolean _tmpItemInStock;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfItemInStock)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfItemInStock);
                }
                if (_tmp_8 == null) {
                    _tmpItemInStock = null;
                } else {
                    _tmpItemInStock = _tmp_8 != 0;
                }
                _item.setItemInStock(_tmpItemInStock);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDetailsJson)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfDetailsJson);
                }
                _item.setDetailsJson(ProductDetailsJson.fromJson(_tmp_9));
                final String _tmpLayoutType;
                if (_cursor.isNull(_cursorIndexOfLayoutType)) {
                    _tmpLayoutType = null;
                } else {
                    _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
                }
                _item.setLayoutType(_tmpLayoutType);
                final String _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                }
                _item.setProductType(_tmpProductType);
                final Integer _tmpOriginalPrice;
                if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
                    _tmpOriginalPrice = null;
                } else {
                    _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
                }
                _item.setOriginalPrice(_tmpOriginalPrice);
                final String _tmpOriginalPriceText;
                if (_cursor.isNull(_cursorIndexOfOriginalPriceText)) {
                    _tmpOriginalPriceText = null;
                } else {
                    _tmpOriginalPriceText = _cursor.getString(_cursorIndexOfOriginalPriceText);
                }
                _item.setOriginalPriceText(_tmpOriginalPriceText);
                final Boolean _tmpSelectDefaultCustomization;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSelectDefaultCustomization)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfSelectDefaultCustomization);
                }
                if (_tmp_10 == null) {
                    _tmpSelectDefaultCustomization = null;
                } else {
                    _tmpSelectDefaultCustomization = _tmp_10 != 0;
                }
                _item.setSelectDefaultCustomization(_tmpSelectDefaultCustomization);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfFlatVariants)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfFlatVariants);
                }
                // The list columns are parsed by the shared converter instance, the same one the
                // write adapters use.
                _item.setFlatVariants(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_11));
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFlatAddons)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfFlatAddons);
                }
                _item.setFlatAddons(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_12));
                final String _tmpUiCategory;
                if (_cursor.isNull(_cursorIndexOfUiCategory)) {
                    _tmpUiCategory = null;
                } else {
                    _tmpUiCategory = _cursor.getString(_cursorIndexOfUiCategory);
                }
                _item.setUiCategory(_tmpUiCategory);
                final String _tmpHighlightText;
                if (_cursor.isNull(_cursorIndexOfHighlightText)) {
                    _tmpHighlightText = null;
                } else {
                    _tmpHighlightText = _cursor.getString(_cursorIndexOfHighlightText);
                }
                _item.setHighlightText(_tmpHighlightText);
                final Integer _tmpMarketPrice;
                if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
                    _tmpMarketPrice = null;
                } else {
                    _tmpMarketPrice = _cursor.getInt(_cursorIndexOfMarketPrice);
                }
                _item.setMarketPrice(_tmpMarketPrice);
                final Integer _tmpSellingPrice;
                if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
                    _tmpSellingPrice = null;
                } else {
                    _tmpSellingPrice = _cursor.getInt(_cursorIndexOfSellingPrice);
                }
                _item.setSellingPrice(_tmpSellingPrice);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDiscountOptions);
                }
                // Discount options use the static converter here as well, so every reader stays in
                // step with the writers.
                _item.setDiscountOptions(DiscountOptionsListConverter.fromJsonString(_tmp_13));
                final Boolean _tmpIsCalteriaCashExemptedSku;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsCalteriaCashExemptedSku)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsCalteriaCashExemptedSku);
                }
                if (_tmp_14 == null) {
                    _tmpIsCalteriaCashExemptedSku = null;
                } else {
                    _tmpIsCalteriaCashExemptedSku = _tmp_14 != 0;
                }
                _item.setCalteriaCashExemptedSku(_tmpIsCalteriaCashExemptedSku);
                final Boolean _tmpIsOfferExemptedSku;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfIsOfferExemptedSku)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfIsOfferExemptedSku);
                }
                if (_tmp_15 == null) {
                    _tmpIsOfferExemptedSku = null;
                } else {
                    _tmpIsOfferExemptedSku = _tmp_15 != 0;
                }
                _item.setOfferExemptedSku(_tmpIsOfferExemptedSku);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfExtraMetaSkuInformation)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfExtraMetaSkuInformation);
                }
                _item.setExtraMetaSkuInformation(ExtraMetaSkuInformationJson.fromJson(_tmp_16));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final Boolean _tmpSelected;
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSelected)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfSelected);
                }
                if (_tmp_17 == null) {
                    _tmpSelected = null;
                } else {
                    _tmpSelected = _tmp_17 != 0;
                }
                _item.setSelected(_tmpSelected);
                final Boolean _tmpEligibility;
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfEligibility)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfEligibility);
                }
                if (_tmp_18 == null) {
                    _tmpEligibility = null;
                } else {
                    _tmpEligibility = _tmp_18 != 0;
                }
                _item.setEligibility(_tmpEligibility);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfOfferInfo)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfOfferInfo);
                }
                _item.setOfferInfo(CalteriaRichTextJson.fromJson(_tmp_19));
                final String _tmpCurrentStoreName;
                if (_cursor.isNull(_cursorIndexOfCurrentStoreName)) {
                    _tmpCurrentStoreName = null;
                } else {
                    _tmpCurrentStoreName = _cursor.getString(_cursorIndexOfCurrentStoreName);
                }
                _item.setCurrentStoreName(_tmpCurrentStoreName);
                final String _tmpStoreDetailsData;
                if (_cursor.isNull(_cursorIndexOfStoreDetailsData)) {
                    _tmpStoreDetailsData = null;
                } else {
                    _tmpStoreDetailsData = _cursor.getString(_cursorIndexOfStoreDetailsData);
                }
                _item.setStoreDetailsData(_tmpStoreDetailsData);
                final String _tmpCurrentWidgetType;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetType)) {
                    _tmpCurrentWidgetType = null;
                } else {
                    _tmpCurrentWidgetType = _cursor.getString(_cursorIndexOfCurrentWidgetType);
                }
                _item.setCurrentWidgetType(_tmpCurrentWidgetType);
                final String _tmpCurrentWidgetName;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetName)) {
                    _tmpCurrentWidgetName = null;
                } else {
                    _tmpCurrentWidgetName = _cursor.getString(_cursorIndexOfCurrentWidgetName);
                }
                _item.setCurrentWidgetName(_tmpCurrentWidgetName);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfComboProperties)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfComboProperties);
                }
                _item.setComboProperties(ComboPropertiesJson.fromJson(_tmp_20));
                final String _tmpStorePosition;
                if (_cursor.isNull(_cursorIndexOfStorePosition)) {
                    _tmpStorePosition = null;
                } else {
                    _tmpStorePosition = _cursor.getString(_cursorIndexOfStorePosition);
                }
                _item.setStorePosition(_tmpStorePosition);
                final Boolean _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                }
                if (_tmp_21 == null) {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = null;
                } else {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = _tmp_21 != 0;
                }
                _item.setLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView(_tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                final Boolean _tmpIsPdpEnabled;
                final Integer _tmp_22;
                if (_cursor.isNull(_cursorIndexOfIsPdpEnabled)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getInt(_cursorIndexOfIsPdpEnabled);
                }
                if (_tmp_22 == null) {
                    _tmpIsPdpEnabled = null;
                } else {
                    _tmpIsPdpEnabled = _tmp_22 != 0;
                }
                _item.setPdpEnabled(_tmpIsPdpEnabled);
                final Boolean _tmpIsAddToCartDisabled;
                final Integer _tmp_23;
                if (_cursor.isNull(_cursorIndexOfIsAddToCartDisabled)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsAddToCartDisabled);
                }
                if (_tmp_23 == null) {
                    _tmpIsAddToCartDisabled = null;
                } else {
                    _tmpIsAddToCartDisabled = _tmp_23 != 0;
                }
                _item.setAddToCartDisabled(_tmpIsAddToCartDisabled);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfAlertInfo)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfAlertInfo);
                }
                _item.setAlertInfo(SpanTextJson.fromJson(_tmp_24));
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfPromotionalLabelData)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfPromotionalLabelData);
                }
                // sponsored_data text becomes the promotionalLabelData list for this row.
                _item.setPromotionalLabelData(__sponsoredDataConverter.toSponsoredDataList(_tmp_25));
                final Boolean _tmpIsSeparatorEnabled;
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfIsSeparatorEnabled)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfIsSeparatorEnabled);
                }
                if (_tmp_26 == null) {
                    _tmpIsSeparatorEnabled = null;
                } else {
                    _tmpIsSeparatorEnabled = _tmp_26 != 0;
                }
                _item.setSeparatorEnabled(_tmpIsSeparatorEnabled);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfMediaData)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfMediaData);
                }
                _item.setMediaData(__mediaDataConverter.fromJson(_tmp_27));
                final String _tmpTagline;
                if (_cursor.isNull(_cursorIndexOfTagline)) {
                    _tmpTagline = null;
                } else {
                    _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
                }
                _item.setTagline(_tmpTagline);
                // The finished product is added in cursor order, and no sort is applied.
                _result.add(_item);
            }
            // An empty list, not null, when no title matches.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, the same order as in every
            // reader here.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns products of one dzid whose uiCategory matches the given pattern, leaving out rows
     * tagged for search. The argument is the whole LIKE pattern with no wildcards added, so
     * 'drinks' matches only a uiCategory equal to 'drinks' in any letter case, while 'drink%'
     * matches anything that starts with it.
     */
    @Override
    public List<ProductItem> getByDzidAndUiCategory(final String dzid, final String category) {
        // LOWER lowers the stored value, but the bound pattern is not lowered. LIKE already
        // ignores ASCII case, so 'Drinks' and 'drinks' select the same rows. screenTag IS NOT
        // 'SEARCH' keeps rows whose screenTag is NULL and drops only those exactly equal to
        // 'SEARCH'; a lower-case 'search' tag is kept, since that comparison is case-sensitive.
        final String _sql = "SELECT * FROM product_item WHERE dzid IS ? AND LOWER(uiCategory) LIKE ? AND screenTag IS NOT 'SEARCH'";
        // Two arguments, dzid and the category pattern. The 'SEARCH' literal is part of the SQL
        // text and is not bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        _argIndex = 2;
        // A null category makes the pattern NULL, so LIKE yields NULL for every row and the method
        // returns an empty list.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        // Checked after both arguments are bound and before the query runs.
        __db.assertNotSuspendingTransaction();
        // Runs the filtered query. Both the screenTag filter and the case handling happen inside
        // SQLite, not in Java.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The full column set is looked up again for this cursor. All four row readers need
            // the same lookups in the same shape.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
            final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
            final int _cursorIndexOfVariantPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "variantPriceCalcType");
            final int _cursorIndexOfAddOnPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnPriceCalcType");
            final int _cursorIndexOfSubcategoryHeaderVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryHeaderVisible");
            final int _cursorIndexOfItemPackagingType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPackagingType");
            final int _cursorIndexOfItemIsSpicy = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIsSpicy");
            final int _cursorIndexOfPreparationStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationStyle");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfDefaultQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultQuantity");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
            final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
            final int _cursorIndexOfUnitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQuantity");
            final int _cursorIndexOfQuantityUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityUnitName");
            final int _cursorIndexOfSearchLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "searchLabel");
            final int _cursorIndexOfUnitPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceText");
            final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "itemHeader");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
            final int _cursorIndexOfSkuTagImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "skuTagImageUrl");
            final int _cursorIndexOfShowPlaceholderThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlaceholderThumbnail");
            final int _cursorIndexOfHasDefaultVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDefaultVariant");
            final int _cursorIndexOfPrescriptionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionRequired");
            final int _cursorIndexOfIsAgeRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgeRestricted");
            final int _cursorIndexOfScreenTag = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTag");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfSourceString = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceString");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfLatestVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVariant");
            final int _cursorIndexOfMaxQuantityAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQuantityAllowed");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfItemInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInStock");
            final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsJson");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
            final int _cursorIndexOfOriginalPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPriceText");
            final int _cursorIndexOfSelectDefaultCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDefaultCustomization");
            final int _cursorIndexOfFlatVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "flatVariants");
            final int _cursorIndexOfFlatAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "flatAddons");
            final int _cursorIndexOfUiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uiCategory");
            final int _cursorIndexOfHighlightText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightText");
            final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPrice");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
            final int _cursorIndexOfIsCalteriaCashExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalteriaCashExemptedSku");
            final int _cursorIndexOfIsOfferExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfferExemptedSku");
            final int _cursorIndexOfExtraMetaSkuInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMetaSkuInformation");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
            final int _cursorIndexOfOfferInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInfo");
            final int _cursorIndexOfCurrentStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStoreName");
            final int _cursorIndexOfStoreDetailsData = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDetailsData");
            final int _cursorIndexOfCurrentWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetType");
            final int _cursorIndexOfCurrentWidgetName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetName");
            final int _cursorIndexOfComboProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProperties");
            final int _cursorIndexOfStorePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storePosition");
            final int _cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView");
            final int _cursorIndexOfIsPdpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdpEnabled");
            final int _cursorIndexOfIsAddToCartDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToCartDisabled");
            final int _cursorIndexOfAlertInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "alertInfo");
            final int _cursorIndexOfPromotionalLabelData = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored_data");
            final int _cursorIndexOfIsSeparatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeparatorEnabled");
            final int _cursorIndexOfMediaData = CursorUtil.getColumnIndexOrThrow(_cursor, "media_data");
            final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
            // Capacity comes from the filtered row count, so rows tagged 'SEARCH' are not counted.
            final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
            // One ProductItem per remaining row, in the order SQLite returns them.
            while(_cursor.moveToNext()) {
                final ProductItem _item;
                // A new product per row, filled by the same sequence of setters as the other
                // readers.
                _item = new ProductItem();
                final String _tmpSkuId;
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                _item.setSkuId(_tmpSkuId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDzid;
                if (_cursor.isNull(_cursorIndexOfDzid)) {
                    _tmpDzid = null;
                } else {
                    _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
                }
                _item.setDzid(_tmpDzid);
                final String _tmpSubTag;
                if (_cursor.isNull(_cursorIndexOfSubTag)) {
                    _tmpSubTag = null;
                } else {
                    _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
                }
                _item.setSubTag(_tmpSubTag);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpSubCategory;
                if (_cursor.isNull(_cursorIndexOfSubCategory)) {
                    _tmpSubCategory = null;
                } else {
                    _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                }
                _item.setSubCategory(_tmpSubCategory);
                final String _tmpVariantPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfVariantPriceCalcType)) {
                    _tmpVariantPriceCalcType = null;
                } else {
                    _tmpVariantPriceCalcType = _cursor.getString(_cursorIndexOfVariantPriceCalcType);
                }
                _item.setVariantPriceCalcType(_tmpVariantPriceCalcType);
                final String _tmpAddOnPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfAddOnPriceCalcType)) {
                    _tmpAddOnPriceCalcType = null;
                } else {
                    _tmpAddOnPriceCalcType = _cursor.getString(_cursorIndexOfAddOnPriceCalcType);
                }
                _item.setAddOnPriceCalcType(_tmpAddOnPriceCalcType);
                final Boolean _tmpSubcategoryHeaderVisible;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSubcategoryHeaderVisible)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfSubcategoryHeaderVisible);
                }
                if (_tmp == null) {
                    _tmpSubcategoryHeaderVisible = null;
                } else {
                    // Any non-zero stored value gives true, so only an exact 0 reads as false.
                    _tmpSubcategoryHeaderVisible = _tmp != 0;
                }
                _item.setSubcategoryHeaderVisible(_tmpSubcategoryHeaderVisible);
                final String _tmpItemPackagingType;
                if (_cursor.isNull(_cursorIndexOfItemPackagingType)) {
                    _tmpItemPackagingType = null;
                } else {
                    _tmpItemPackagingType = _cursor.getString(_cursorIndexOfItemPackagingType);
                }
                _item.setItemPackagingType(_tmpItemPackagingType);
                final String _tmpItemIsSpicy;
                if (_cursor.isNull(_cursorIndexOfItemIsSpicy)) {
                    _tmpItemIsSpicy = null;
                } else {
                    _tmpItemIsSpicy = _cursor.getString(_cursorIndexOfItemIsSpicy);
                }
                _item.setItemIsSpicy(_tmpItemIsSpicy);
                final String _tmpPreparationStyle;
                if (_cursor.isNull(_cursorIndexOfPreparationStyle)) {
                    _tmpPreparationStyle = null;
                } else {
                    _tmpPreparationStyle = _cursor.getString(_cursorIndexOfPreparationStyle);
                }
                _item.setPreparationStyle(_tmpPreparationStyle);
                final String _tmpRecommended;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _cursor.getString(_cursorIndexOfRecommended);
                }
                _item.setRecommended(_tmpRecommended);
                final Integer _tmpDefaultQuantity;
                if (_cursor.isNull(_cursorIndexOfDefaultQuantity)) {
                    _tmpDefaultQuantity = null;
                } else {
                    _tmpDefaultQuantity = _cursor.getInt(_cursorIndexOfDefaultQuantity);
                }
                _item.setDefaultQuantity(_tmpDefaultQuantity);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final int _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                _item.setUnitPrice(_tmpUnitPrice);
                final Integer _tmpOfferAmount;
                if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
                    _tmpOfferAmount = null;
                } else {
                    _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
                }
                _item.setOfferAmount(_tmpOfferAmount);
                final String _tmpUnitQuantity;
                if (_cursor.isNull(_cursorIndexOfUnitQuantity)) {
                    _tmpUnitQuantity = null;
                } else {
                    _tmpUnitQuantity = _cursor.getString(_cursorIndexOfUnitQuantity);
                }
                _item.setUnitQuantity(_tmpUnitQuantity);
                final String _tmpQuantityUnitName;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitName)) {
                    _tmpQuantityUnitName = null;
                } else {
                    _tmpQuantityUnitName = _cursor.getString(_cursorIndexOfQuantityUnitName);
                }
                _item.setQuantityUnitName(_tmpQuantityUnitName);
                final String _tmpSearchLabel;
                if (_cursor.isNull(_cursorIndexOfSearchLabel)) {
                    _tmpSearchLabel = null;
                } else {
                    _tmpSearchLabel = _cursor.getString(_cursorIndexOfSearchLabel);
                }
                _item.setSearchLabel(_tmpSearchLabel);
                final String _tmpUnitPriceText;
                if (_cursor.isNull(_cursorIndexOfUnitPriceText)) {
                    _tmpUnitPriceText = null;
                } else {
                    _tmpUnitPriceText = _cursor.getString(_cursorIndexOfUnitPriceText);
                }
                _item.setUnitPriceText(_tmpUnitPriceText);
                final String _tmpItemHeader;
                if (_cursor.isNull(_cursorIndexOfItemHeader)) {
                    _tmpItemHeader = null;
                } else {
                    _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
                }
                _item.setItemHeader(_tmpItemHeader);
                final String _tmpFoodType;
                if (_cursor.isNull(_cursorIndexOfFoodType)) {
                    _tmpFoodType = null;
                } else {
                    _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                }
                _item.setFoodType(_tmpFoodType);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final String _tmpCategoryImageUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                    _tmpCategoryImageUrl = null;
                } else {
                    _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                }
                _item.setCategoryImageUrl(_tmpCategoryImageUrl);
                final String _tmpSkuTagImageUrl;
                if (_cursor.isNull(_cursorIndexOfSkuTagImageUrl)) {
                    _tmpSkuTagImageUrl = null;
                } else {
                    _tmpSkuTagImageUrl = _cursor.getString(_cursorIndexOfSkuTagImageUrl);
                }
                _item.setSkuTagImageUrl(_tmpSkuTagImageUrl);
                final Boolean _tmpShowPlaceholderThumbnail;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfShowPlaceholderThumbnail)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfShowPlaceholderThumbnail);
                }
                if (_tmp_1 == null) {
                    _tmpShowPlaceholderThumbnail = null;
                } else {
                    _tmpShowPlaceholderThumbnail = _tmp_1 != 0;
                }
                _item.setShowPlaceholderThumbnail(_tmpShowPlaceholderThumbnail);
                final Boolean _tmpHasDefaultVariant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasDefaultVariant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasDefaultVariant);
                }
                if (_tmp_2 == null) {
                    _tmpHasDefaultVariant = null;
                } else {
                    _tmpHasDefaultVariant = _tmp_2 != 0;
                }
                _item.setHasDefaultVariant(_tmpHasDefaultVariant);
                final Boolean _tmpPrescriptionRequired;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPrescriptionRequired)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrescriptionRequired);
                }
                if (_tmp_3 == null) {
                    _tmpPrescriptionRequired = null;
                } else {
                    _tmpPrescriptionRequired = _tmp_3 != 0;
                }
                _item.setPrescriptionRequired(_tmpPrescriptionRequired);
                final Boolean _tmpIsAgeRestricted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsAgeRestricted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAgeRestricted);
                }
                if (_tmp_4 == null) {
                    _tmpIsAgeRestricted = null;
                } else {
                    _tmpIsAgeRestricted = _tmp_4 != 0;
                }
                _item.setAgeRestricted(_tmpIsAgeRestricted);
                final String _tmpScreenTag;
                if (_cursor.isNull(_cursorIndexOfScreenTag)) {
                    _tmpScreenTag = null;
                } else {
                    _tmpScreenTag = _cursor.getString(_cursorIndexOfScreenTag);
                }
                // screenTag is still copied onto each product. Rows that reach this point have a
                // NULL tag or one other than 'SEARCH'.
                _item.setScreenTag(_tmpScreenTag);
                final String _tmpIdx;
                if (_cursor.isNull(_cursorIndexOfIdx)) {
                    _tmpIdx = null;
                } else {
                    _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
                }
                _item.setIdx(_tmpIdx);
                final String _tmpSourceString;
                if (_cursor.isNull(_cursorIndexOfSourceString)) {
                    _tmpSourceString = null;
                } else {
                    _tmpSourceString = _cursor.getString(_cursorIndexOfSourceString);
                }
                _item.setSourceString(_tmpSourceString);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCustomizationData)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCustomizationData);
                }
                // The customization JSON is parsed per row, and a NULL column hands null to the
                // converter.
                _item.setCustomizationData(CustomizationDataJson.fromJson(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfLatestVariant)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfLatestVariant);
                }
                _item.setLatestVariant(AddOnJson.fromJson(_tmp_6));
                final Integer _tmpMaxQuantityAllowed;
                if (_cursor.isNull(_cursorIndexOfMaxQuantityAllowed)) {
                    _tmpMaxQuantityAllowed = null;
                } else {
                    _tmpMaxQuantityAllowed = _cursor.getInt(_cursorIndexOfMaxQuantityAllowed);
                }
                _item.setMaxQuantityAllowed(_tmpMaxQuantityAllowed);
                final Boolean _tmpShowDetail;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowDetail)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfShowDetail);
                }
                if (_tmp_7 == null) {
                    _tmpShowDetail = null;
                } else {
                    _tmpShowDetail = _tmp_7 != 0;
                }
                _item.setShowDetail(_tmpShowDetail);
                final Boolean _tmpItemInStock;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfItemInStock)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfItemInStock);
                }
                if (_tmp_8 == null) {
                    _tmpItemInStock = null;
                } else {
                    _tmpItemInStock = _tmp_8 != 0;
                }
                _item.setItemInStock(_tmpItemInStock);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDetailsJson)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfDetailsJson);
                }
                _item.setDetailsJson(ProductDetailsJson.fromJson(_tmp_9));
                final String _tmpLayoutType;
                if (_cursor.isNull(_cursorIndexOfLayoutType)) {
                    _tmpLayoutType = null;
                } else {
                    _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
                }
                _item.setLayoutType(_tmpLayoutType);
                final String _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                }
                _item.setProductType(_tmpProductType);
                final Integer _tmpOriginalPrice;
                if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
                    _tmpOriginalPrice = null;
                } else {
                    _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
                }
                _item.setOriginalPrice(_tmpOriginalPrice);
                final String _tmpOriginalPriceText;
                if (_cursor.isNull(_cursorIndexOfOriginalPriceText)) {
                    _tmpOriginalPriceText = null;
                } else {
                    _tmpOriginalPriceText = _cursor.getString(_cursorIndexOfOriginalPriceText);
                }
                _item.setOriginalPriceText(_tmpOriginalPriceText);
                final Boolean _tmpSelectDefaultCustomization;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSelectDefaultCustomization)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfSelectDefaultCustomization);
                }
                if (_tmp_10 == null) {
                    _tmpSelectDefaultCustomization = null;
                } else {
                    _tmpSelectDefaultCustomization = _tmp_10 != 0;
                }
                _item.setSelectDefaultCustomization(_tmpSelectDefaultCustomization);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfFlatVariants)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfFlatVariants);
                }
                // Parsed with the same list converter instance as every other reader.
                _item.setFlatVariants(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_11));
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFlatAddons)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfFlatAddons);
                }
                _item.setFlatAddons(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_12));
                final String _tmpUiCategory;
                if (_cursor.isNull(_cursorIndexOfUiCategory)) {
                    _tmpUiCategory = null;
                } else {
                    _tmpUiCategory = _cursor.getString(_cursorIndexOfUiCategory);
                }
                _item.setUiCategory(_tmpUiCategory);
                final String _tmpHighlightText;
                if (_cursor.isNull(_cursorIndexOfHighlightText)) {
                    _tmpHighlightText = null;
                } else {
                    _tmpHighlightText = _cursor.getString(_cursorIndexOfHighlightText);
                }
                _item.setHighlightText(_tmpHighlightText);
                final Integer _tmpMarketPrice;
                if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
                    _tmpMarketPrice = null;
                } else {
                    _tmpMarketPrice = _cursor.getInt(_cursorIndexOfMarketPrice);
                }
                _item.setMarketPrice(_tmpMarketPrice);
                final Integer _tmpSellingPrice;
                if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
                    _tmpSellingPrice = null;
                } else {
                    _tmpSellingPrice = _cursor.getInt(_cursorIndexOfSellingPrice);
                }
                _item.setSellingPrice(_tmpSellingPrice);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDiscountOptions);
                }
                _item.setDiscountOptions(DiscountOptionsListConverter.fromJsonString(_tmp_13));
                final Boolean _tmpIsCalteriaCashExemptedSku;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsCalteriaCashExemptedSku)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsCalteriaCashExemptedSku);
                }
                if (_tmp_14 == null) {
                    _tmpIsCalteriaCashExemptedSku = null;
                } else {
                    _tmpIsCalteriaCashExemptedSku = _tmp_14 != 0;
                }
                _item.setCalteriaCashExemptedSku(_tmpIsCalteriaCashExemptedSku);
                final Boolean _tmpIsOfferExemptedSku;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfIsOfferExemptedSku)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfIsOfferExemptedSku);
                }
                if (_tmp_15 == null) {
                    _tmpIsOfferExemptedSku = null;
                } else {
                    _tmpIsOfferExemptedSku = _tmp_15 != 0;
                }
                _item.setOfferExemptedSku(_tmpIsOfferExemptedSku);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfExtraMetaSkuInformation)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfExtraMetaSkuInformation);
                }
                _item.setExtraMetaSkuInformation(ExtraMetaSkuInformationJson.fromJson(_tmp_16));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final Boolean _tmpSelected;
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSelected)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfSelected);
                }
                if (_tmp_17 == null) {
                    _tmpSelected = null;
                } else {
                    _tmpSelected = _tmp_17 != 0;
                }
                _item.setSelected(_tmpSelected);
                final Boolean _tmpEligibility;
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfEligibility)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfEligibility);
                }
                if (_tmp_18 == null) {
                    _tmpEligibility = null;
                } else {
                    _tmpEligibility = _tmp_18 != 0;
                }
                _item.setEligibility(_tmpEligibility);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfOfferInfo)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfOfferInfo);
                }
                _item.setOfferInfo(CalteriaRichTextJson.fromJson(_tmp_19));
                final String _tmpCurrentStoreName;
                if (_cursor.isNull(_cursorIndexOfCurrentStoreName)) {
                    _tmpCurrentStoreName = null;
                } else {
                    _tmpCurrentStoreName = _cursor.getString(_cursorIndexOfCurrentStoreName);
                }
                _item.setCurrentStoreName(_tmpCurrentStoreName);
                final String _tmpStoreDetailsData;
                if (_cursor.isNull(_cursorIndexOfStoreDetailsData)) {
                    _tmpStoreDetailsData = null;
                } else {
                    _tmpStoreDetailsData = _cursor.getString(_cursorIndexOfStoreDetailsData);
                }
                _item.setStoreDetailsData(_tmpStoreDetailsData);
                final String _tmpCurrentWidgetType;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetType)) {
                    _tmpCurrentWidgetType = null;
                } else {
                    _tmpCurrentWidgetType = _cursor.getString(_cursorIndexOfCurrentWidgetType);
                }
                _item.setCurrentWidgetType(_tmpCurrentWidgetType);
                final String _tmpCurrentWidgetName;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetName)) {
                    _tmpCurrentWidgetName = null;
                } else {
                    _tmpCurrentWidgetName = _cursor.getString(_cursorIndexOfCurrentWidgetName);
                }
                _item.setCurrentWidgetName(_tmpCurrentWidgetName);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfComboProperties)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfComboProperties);
                }
                _item.setComboProperties(ComboPropertiesJson.fromJson(_tmp_20));
                final String _tmpStorePosition;
                if (_cursor.isNull(_cursorIndexOfStorePosition)) {
                    _tmpStorePosition = null;
                } else {
                    _tmpStorePosition = _cursor.getString(_cursorIndexOfStorePosition);
                }
                _item.setStorePosition(_tmpStorePosition);
                final Boolean _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                }
                if (_tmp_21 == null) {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = null;
                } else {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = _tmp_21 != 0;
                }
                _item.setLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView(_tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                final Boolean _tmpIsPdpEnabled;
                final Integer _tmp_22;
                if (_cursor.isNull(_cursorIndexOfIsPdpEnabled)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getInt(_cursorIndexOfIsPdpEnabled);
                }
                if (_tmp_22 == null) {
                    _tmpIsPdpEnabled = null;
                } else {
                    _tmpIsPdpEnabled = _tmp_22 != 0;
                }
                _item.setPdpEnabled(_tmpIsPdpEnabled);
                final Boolean _tmpIsAddToCartDisabled;
                final Integer _tmp_23;
                if (_cursor.isNull(_cursorIndexOfIsAddToCartDisabled)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsAddToCartDisabled);
                }
                if (_tmp_23 == null) {
                    _tmpIsAddToCartDisabled = null;
                } else {
                    _tmpIsAddToCartDisabled = _tmp_23 != 0;
                }
                _item.setAddToCartDisabled(_tmpIsAddToCartDisabled);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfAlertInfo)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfAlertInfo);
                }
                _item.setAlertInfo(SpanTextJson.fromJson(_tmp_24));
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfPromotionalLabelData)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfPromotionalLabelData);
                }
                // sponsored_data text becomes this row's promotionalLabelData list.
                _item.setPromotionalLabelData(__sponsoredDataConverter.toSponsoredDataList(_tmp_25));
                final Boolean _tmpIsSeparatorEnabled;
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfIsSeparatorEnabled)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfIsSeparatorEnabled);
                }
                if (_tmp_26 == null) {
                    _tmpIsSeparatorEnabled = null;
                } else {
                    _tmpIsSeparatorEnabled = _tmp_26 != 0;
                }
                _item.setSeparatorEnabled(_tmpIsSeparatorEnabled);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfMediaData)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfMediaData);
                }
                _item.setMediaData(__mediaDataConverter.fromJson(_tmp_27));
                final String _tmpTagline;
                if (_cursor.isNull(_cursorIndexOfTagline)) {
                    _tmpTagline = null;
                } else {
                    _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
                }
                _item.setTagline(_tmpTagline);
                // Each completed product is appended, and the list keeps cursor order.
                _result.add(_item);
            }
            // An empty list, never null, when no uiCategory matches.
            return _result;
        } finally {
            // The cursor is closed, then the query released, whatever happened in the loop.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like getByDzidAndUiCategory, with a third filter on foodType but no screenTag condition, so
     * rows tagged 'SEARCH' are included here. Example: dzid 'D1', category 'snacks' and foodType
     * 'veg' return the rows of D1 whose lowered uiCategory matches 'snacks' and whose foodType is
     * exactly 'veg'.
     */
    @Override
    public List<ProductItem> getByDzidUiCategoryAndFoodType(final String dzid, final String category,
            final String foodType) {
        // foodType uses IS, an exact comparison: 'veg' does not match 'Veg', and a null argument
        // selects rows with a NULL foodType.
        final String _sql = "SELECT * FROM product_item WHERE dzid IS ? AND LOWER(uiCategory) LIKE ? AND foodType IS ?";
        // Three arguments, so the pooled query is acquired with a count of 3.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (dzid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dzid);
        }
        _argIndex = 2;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        // Argument 3 is foodType, the last ? in the SQL text.
        _argIndex = 3;
        if (foodType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, foodType);
        }
        // The suspending-transaction check runs once all three arguments are bound.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column lookups are repeated for this cursor, as in the other row readers.
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfDzid = CursorUtil.getColumnIndexOrThrow(_cursor, "dzid");
            final int _cursorIndexOfSubTag = CursorUtil.getColumnIndexOrThrow(_cursor, "subTag");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
            final int _cursorIndexOfVariantPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "variantPriceCalcType");
            final int _cursorIndexOfAddOnPriceCalcType = CursorUtil.getColumnIndexOrThrow(_cursor, "addOnPriceCalcType");
            final int _cursorIndexOfSubcategoryHeaderVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryHeaderVisible");
            final int _cursorIndexOfItemPackagingType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemPackagingType");
            final int _cursorIndexOfItemIsSpicy = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIsSpicy");
            final int _cursorIndexOfPreparationStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "preparationStyle");
            final int _cursorIndexOfRecommended = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended");
            final int _cursorIndexOfDefaultQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultQuantity");
            final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPrice");
            final int _cursorIndexOfOfferAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "offerAmount");
            final int _cursorIndexOfUnitQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unitQuantity");
            final int _cursorIndexOfQuantityUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityUnitName");
            final int _cursorIndexOfSearchLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "searchLabel");
            final int _cursorIndexOfUnitPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceText");
            final int _cursorIndexOfItemHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "itemHeader");
            final int _cursorIndexOfFoodType = CursorUtil.getColumnIndexOrThrow(_cursor, "foodType");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfCategoryImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryImageUrl");
            final int _cursorIndexOfSkuTagImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "skuTagImageUrl");
            final int _cursorIndexOfShowPlaceholderThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "showPlaceholderThumbnail");
            final int _cursorIndexOfHasDefaultVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDefaultVariant");
            final int _cursorIndexOfPrescriptionRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "prescriptionRequired");
            final int _cursorIndexOfIsAgeRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAgeRestricted");
            final int _cursorIndexOfScreenTag = CursorUtil.getColumnIndexOrThrow(_cursor, "screenTag");
            final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
            final int _cursorIndexOfSourceString = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceString");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfLatestVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVariant");
            final int _cursorIndexOfMaxQuantityAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "maxQuantityAllowed");
            final int _cursorIndexOfShowDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "showDetail");
            final int _cursorIndexOfItemInStock = CursorUtil.getColumnIndexOrThrow(_cursor, "itemInStock");
            final int _cursorIndexOfDetailsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "detailsJson");
            final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
            final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "productType");
            final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
            final int _cursorIndexOfOriginalPriceText = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPriceText");
            final int _cursorIndexOfSelectDefaultCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "selectDefaultCustomization");
            final int _cursorIndexOfFlatVariants = CursorUtil.getColumnIndexOrThrow(_cursor, "flatVariants");
            final int _cursorIndexOfFlatAddons = CursorUtil.getColumnIndexOrThrow(_cursor, "flatAddons");
            final int _cursorIndexOfUiCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "uiCategory");
            final int _cursorIndexOfHighlightText = CursorUtil.getColumnIndexOrThrow(_cursor, "highlightText");
            final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "marketPrice");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfDiscountOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "discountOptions");
            final int _cursorIndexOfIsCalteriaCashExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalteriaCashExemptedSku");
            final int _cursorIndexOfIsOfferExemptedSku = CursorUtil.getColumnIndexOrThrow(_cursor, "isOfferExemptedSku");
            final int _cursorIndexOfExtraMetaSkuInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "extraMetaSkuInformation");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
            final int _cursorIndexOfEligibility = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibility");
            final int _cursorIndexOfOfferInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerInfo");
            final int _cursorIndexOfCurrentStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentStoreName");
            final int _cursorIndexOfStoreDetailsData = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDetailsData");
            final int _cursorIndexOfCurrentWidgetType = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetType");
            final int _cursorIndexOfCurrentWidgetName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWidgetName");
            final int _cursorIndexOfComboProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "comboProperties");
            final int _cursorIndexOfStorePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "storePosition");
            final int _cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = CursorUtil.getColumnIndexOrThrow(_cursor, "isLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView");
            final int _cursorIndexOfIsPdpEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isPdpEnabled");
            final int _cursorIndexOfIsAddToCartDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddToCartDisabled");
            final int _cursorIndexOfAlertInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "alertInfo");
            final int _cursorIndexOfPromotionalLabelData = CursorUtil.getColumnIndexOrThrow(_cursor, "sponsored_data");
            final int _cursorIndexOfIsSeparatorEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeparatorEnabled");
            final int _cursorIndexOfMediaData = CursorUtil.getColumnIndexOrThrow(_cursor, "media_data");
            final int _cursorIndexOfTagline = CursorUtil.getColumnIndexOrThrow(_cursor, "tagline");
            // Sized from the row count that matches all three filters.
            final List<ProductItem> _result = new ArrayList<ProductItem>(_cursor.getCount());
            // One product per matching row, built in cursor order.
            while(_cursor.moveToNext()) {
                final ProductItem _item;
                // Filled by the same setter sequence as the other readers. A new column must be
                // added here too.
                _item = new ProductItem();
                final String _tmpSkuId;
                if (_cursor.isNull(_cursorIndexOfSkuId)) {
                    _tmpSkuId = null;
                } else {
                    _tmpSkuId = _cursor.getString(_cursorIndexOfSkuId);
                }
                _item.setSkuId(_tmpSkuId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                _item.setTitle(_tmpTitle);
                final String _tmpDzid;
                if (_cursor.isNull(_cursorIndexOfDzid)) {
                    _tmpDzid = null;
                } else {
                    _tmpDzid = _cursor.getString(_cursorIndexOfDzid);
                }
                _item.setDzid(_tmpDzid);
                final String _tmpSubTag;
                if (_cursor.isNull(_cursorIndexOfSubTag)) {
                    _tmpSubTag = null;
                } else {
                    _tmpSubTag = _cursor.getString(_cursorIndexOfSubTag);
                }
                _item.setSubTag(_tmpSubTag);
                final String _tmpCategory;
                if (_cursor.isNull(_cursorIndexOfCategory)) {
                    _tmpCategory = null;
                } else {
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                }
                _item.setCategory(_tmpCategory);
                final String _tmpSubCategory;
                if (_cursor.isNull(_cursorIndexOfSubCategory)) {
                    _tmpSubCategory = null;
                } else {
                    _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
                }
                _item.setSubCategory(_tmpSubCategory);
                final String _tmpVariantPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfVariantPriceCalcType)) {
                    _tmpVariantPriceCalcType = null;
                } else {
                    _tmpVariantPriceCalcType = _cursor.getString(_cursorIndexOfVariantPriceCalcType);
                }
                _item.setVariantPriceCalcType(_tmpVariantPriceCalcType);
                final String _tmpAddOnPriceCalcType;
                if (_cursor.isNull(_cursorIndexOfAddOnPriceCalcType)) {
                    _tmpAddOnPriceCalcType = null;
                } else {
                    _tmpAddOnPriceCalcType = _cursor.getString(_cursorIndexOfAddOnPriceCalcType);
                }
                _item.setAddOnPriceCalcType(_tmpAddOnPriceCalcType);
                final Boolean _tmpSubcategoryHeaderVisible;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfSubcategoryHeaderVisible)) {
                    _tmp = null;
                } else {
                    // NULL stays null and a stored value becomes true unless it is 0.
                    _tmp = _cursor.getInt(_cursorIndexOfSubcategoryHeaderVisible);
                }
                if (_tmp == null) {
                    _tmpSubcategoryHeaderVisible = null;
                } else {
                    _tmpSubcategoryHeaderVisible = _tmp != 0;
                }
                _item.setSubcategoryHeaderVisible(_tmpSubcategoryHeaderVisible);
                final String _tmpItemPackagingType;
                if (_cursor.isNull(_cursorIndexOfItemPackagingType)) {
                    _tmpItemPackagingType = null;
                } else {
                    _tmpItemPackagingType = _cursor.getString(_cursorIndexOfItemPackagingType);
                }
                _item.setItemPackagingType(_tmpItemPackagingType);
                final String _tmpItemIsSpicy;
                if (_cursor.isNull(_cursorIndexOfItemIsSpicy)) {
                    _tmpItemIsSpicy = null;
                } else {
                    _tmpItemIsSpicy = _cursor.getString(_cursorIndexOfItemIsSpicy);
                }
                _item.setItemIsSpicy(_tmpItemIsSpicy);
                final String _tmpPreparationStyle;
                if (_cursor.isNull(_cursorIndexOfPreparationStyle)) {
                    _tmpPreparationStyle = null;
                } else {
                    _tmpPreparationStyle = _cursor.getString(_cursorIndexOfPreparationStyle);
                }
                _item.setPreparationStyle(_tmpPreparationStyle);
                final String _tmpRecommended;
                if (_cursor.isNull(_cursorIndexOfRecommended)) {
                    _tmpRecommended = null;
                } else {
                    _tmpRecommended = _cursor.getString(_cursorIndexOfRecommended);
                }
                _item.setRecommended(_tmpRecommended);
                final Integer _tmpDefaultQuantity;
                if (_cursor.isNull(_cursorIndexOfDefaultQuantity)) {
                    _tmpDefaultQuantity = null;
                } else {
                    _tmpDefaultQuantity = _cursor.getInt(_cursorIndexOfDefaultQuantity);
                }
                _item.setDefaultQuantity(_tmpDefaultQuantity);
                final String _tmpSubTitle;
                if (_cursor.isNull(_cursorIndexOfSubTitle)) {
                    _tmpSubTitle = null;
                } else {
                    _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                }
                _item.setSubTitle(_tmpSubTitle);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final int _tmpUnitPrice;
                _tmpUnitPrice = _cursor.getInt(_cursorIndexOfUnitPrice);
                _item.setUnitPrice(_tmpUnitPrice);
                final Integer _tmpOfferAmount;
                if (_cursor.isNull(_cursorIndexOfOfferAmount)) {
                    _tmpOfferAmount = null;
                } else {
                    _tmpOfferAmount = _cursor.getInt(_cursorIndexOfOfferAmount);
                }
                _item.setOfferAmount(_tmpOfferAmount);
                final String _tmpUnitQuantity;
                if (_cursor.isNull(_cursorIndexOfUnitQuantity)) {
                    _tmpUnitQuantity = null;
                } else {
                    _tmpUnitQuantity = _cursor.getString(_cursorIndexOfUnitQuantity);
                }
                _item.setUnitQuantity(_tmpUnitQuantity);
                final String _tmpQuantityUnitName;
                if (_cursor.isNull(_cursorIndexOfQuantityUnitName)) {
                    _tmpQuantityUnitName = null;
                } else {
                    _tmpQuantityUnitName = _cursor.getString(_cursorIndexOfQuantityUnitName);
                }
                _item.setQuantityUnitName(_tmpQuantityUnitName);
                final String _tmpSearchLabel;
                if (_cursor.isNull(_cursorIndexOfSearchLabel)) {
                    _tmpSearchLabel = null;
                } else {
                    _tmpSearchLabel = _cursor.getString(_cursorIndexOfSearchLabel);
                }
                _item.setSearchLabel(_tmpSearchLabel);
                final String _tmpUnitPriceText;
                if (_cursor.isNull(_cursorIndexOfUnitPriceText)) {
                    _tmpUnitPriceText = null;
                } else {
                    _tmpUnitPriceText = _cursor.getString(_cursorIndexOfUnitPriceText);
                }
                _item.setUnitPriceText(_tmpUnitPriceText);
                final String _tmpItemHeader;
                if (_cursor.isNull(_cursorIndexOfItemHeader)) {
                    _tmpItemHeader = null;
                } else {
                    _tmpItemHeader = _cursor.getString(_cursorIndexOfItemHeader);
                }
                _item.setItemHeader(_tmpItemHeader);
                final String _tmpFoodType;
                if (_cursor.isNull(_cursorIndexOfFoodType)) {
                    _tmpFoodType = null;
                } else {
                    _tmpFoodType = _cursor.getString(_cursorIndexOfFoodType);
                }
                _item.setFoodType(_tmpFoodType);
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                _item.setImageUrl(_tmpImageUrl);
                final String _tmpCategoryImageUrl;
                if (_cursor.isNull(_cursorIndexOfCategoryImageUrl)) {
                    _tmpCategoryImageUrl = null;
                } else {
                    _tmpCategoryImageUrl = _cursor.getString(_cursorIndexOfCategoryImageUrl);
                }
                _item.setCategoryImageUrl(_tmpCategoryImageUrl);
                final String _tmpSkuTagImageUrl;
                if (_cursor.isNull(_cursorIndexOfSkuTagImageUrl)) {
                    _tmpSkuTagImageUrl = null;
                } else {
                    _tmpSkuTagImageUrl = _cursor.getString(_cursorIndexOfSkuTagImageUrl);
                }
                _item.setSkuTagImageUrl(_tmpSkuTagImageUrl);
                final Boolean _tmpShowPlaceholderThumbnail;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfShowPlaceholderThumbnail)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfShowPlaceholderThumbnail);
                }
                if (_tmp_1 == null) {
                    _tmpShowPlaceholderThumbnail = null;
                } else {
                    _tmpShowPlaceholderThumbnail = _tmp_1 != 0;
                }
                _item.setShowPlaceholderThumbnail(_tmpShowPlaceholderThumbnail);
                final Boolean _tmpHasDefaultVariant;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfHasDefaultVariant)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasDefaultVariant);
                }
                if (_tmp_2 == null) {
                    _tmpHasDefaultVariant = null;
                } else {
                    _tmpHasDefaultVariant = _tmp_2 != 0;
                }
                _item.setHasDefaultVariant(_tmpHasDefaultVariant);
                final Boolean _tmpPrescriptionRequired;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPrescriptionRequired)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfPrescriptionRequired);
                }
                if (_tmp_3 == null) {
                    _tmpPrescriptionRequired = null;
                } else {
                    _tmpPrescriptionRequired = _tmp_3 != 0;
                }
                _item.setPrescriptionRequired(_tmpPrescriptionRequired);
                final Boolean _tmpIsAgeRestricted;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfIsAgeRestricted)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsAgeRestricted);
                }
                if (_tmp_4 == null) {
                    _tmpIsAgeRestricted = null;
                } else {
                    _tmpIsAgeRestricted = _tmp_4 != 0;
                }
                _item.setAgeRestricted(_tmpIsAgeRestricted);
                final String _tmpScreenTag;
                if (_cursor.isNull(_cursorIndexOfScreenTag)) {
                    _tmpScreenTag = null;
                } else {
                    _tmpScreenTag = _cursor.getString(_cursorIndexOfScreenTag);
                }
                _item.setScreenTag(_tmpScreenTag);
                final String _tmpIdx;
                if (_cursor.isNull(_cursorIndexOfIdx)) {
                    _tmpIdx = null;
                } else {
                    _tmpIdx = _cursor.getString(_cursorIndexOfIdx);
                }
                _item.setIdx(_tmpIdx);
                final String _tmpSourceString;
                if (_cursor.isNull(_cursorIndexOfSourceString)) {
                    _tmpSourceString = null;
                } else {
                    _tmpSourceString = _cursor.getString(_cursorIndexOfSourceString);
                }
                _item.setSourceString(_tmpSourceString);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCustomizationData)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfCustomizationData);
                }
                // The customization text is parsed per row with CustomizationDataJson.fromJson.
                _item.setCustomizationData(CustomizationDataJson.fromJson(_tmp_5));
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfLatestVariant)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfLatestVariant);
                }
                _item.setLatestVariant(AddOnJson.fromJson(_tmp_6));
                final Integer _tmpMaxQuantityAllowed;
                if (_cursor.isNull(_cursorIndexOfMaxQuantityAllowed)) {
                    _tmpMaxQuantityAllowed = null;
                } else {
                    _tmpMaxQuantityAllowed = _cursor.getInt(_cursorIndexOfMaxQuantityAllowed);
                }
                _item.setMaxQuantityAllowed(_tmpMaxQuantityAllowed);
                final Boolean _tmpShowDetail;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfShowDetail)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfShowDetail);
                }
                if (_tmp_7 == null) {
                    _tmpShowDetail = null;
                } else {
                    _tmpShowDetail = _tmp_7 != 0;
                }
                _item.setShowDetail(_tmpShowDetail);
                final Boolean _tmpItemInStock;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfItemInStock)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfItemInStock);
                }
                if (_tmp_8 == null) {
                    _tmpItemInStock = null;
                } else {
                    _tmpItemInStock = _tmp_8 != 0;
                }
                _item.setItemInStock(_tmpItemInStock);
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfDetailsJson)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfDetailsJson);
                }
                _item.setDetailsJson(ProductDetailsJson.fromJson(_tmp_9));
                final String _tmpLayoutType;
                if (_cursor.isNull(_cursorIndexOfLayoutType)) {
                    _tmpLayoutType = null;
                } else {
                    _tmpLayoutType = _cursor.getString(_cursorIndexOfLayoutType);
                }
                _item.setLayoutType(_tmpLayoutType);
                final String _tmpProductType;
                if (_cursor.isNull(_cursorIndexOfProductType)) {
                    _tmpProductType = null;
                } else {
                    _tmpProductType = _cursor.getString(_cursorIndexOfProductType);
                }
                _item.setProductType(_tmpProductType);
                final Integer _tmpOriginalPrice;
                if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
                    _tmpOriginalPrice = null;
                } else {
                    _tmpOriginalPrice = _cursor.getInt(_cursorIndexOfOriginalPrice);
                }
                _item.setOriginalPrice(_tmpOriginalPrice);
                final String _tmpOriginalPriceText;
                if (_cursor.isNull(_cursorIndexOfOriginalPriceText)) {
                    _tmpOriginalPriceText = null;
                } else {
                    _tmpOriginalPriceText = _cursor.getString(_cursorIndexOfOriginalPriceText);
                }
                _item.setOriginalPriceText(_tmpOriginalPriceText);
                final Boolean _tmpSelectDefaultCustomization;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfSelectDefaultCustomization)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfSelectDefaultCustomization);
                }
                if (_tmp_10 == null) {
                    _tmpSelectDefaultCustomization = null;
                } else {
                    _tmpSelectDefaultCustomization = _tmp_10 != 0;
                }
                _item.setSelectDefaultCustomization(_tmpSelectDefaultCustomization);
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfFlatVariants)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfFlatVariants);
                }
                // flatVariants and flatAddons are parsed by the shared converter instance.
                _item.setFlatVariants(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_11));
                final String _tmp_12;
                if (_cursor.isNull(_cursorIndexOfFlatAddons)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getString(_cursorIndexOfFlatAddons);
                }
                _item.setFlatAddons(__addOnTypeListTypeConverter.fromJsonToAddOnTypeList(_tmp_12));
                final String _tmpUiCategory;
                if (_cursor.isNull(_cursorIndexOfUiCategory)) {
                    _tmpUiCategory = null;
                } else {
                    _tmpUiCategory = _cursor.getString(_cursorIndexOfUiCategory);
                }
                _item.setUiCategory(_tmpUiCategory);
                final String _tmpHighlightText;
                if (_cursor.isNull(_cursorIndexOfHighlightText)) {
                    _tmpHighlightText = null;
                } else {
                    _tmpHighlightText = _cursor.getString(_cursorIndexOfHighlightText);
                }
                _item.setHighlightText(_tmpHighlightText);
                final Integer _tmpMarketPrice;
                if (_cursor.isNull(_cursorIndexOfMarketPrice)) {
                    _tmpMarketPrice = null;
                } else {
                    _tmpMarketPrice = _cursor.getInt(_cursorIndexOfMarketPrice);
                }
                _item.setMarketPrice(_tmpMarketPrice);
                final Integer _tmpSellingPrice;
                if (_cursor.isNull(_cursorIndexOfSellingPrice)) {
                    _tmpSellingPrice = null;
                } else {
                    _tmpSellingPrice = _cursor.getInt(_cursorIndexOfSellingPrice);
                }
                _item.setSellingPrice(_tmpSellingPrice);
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfDiscountOptions)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getString(_cursorIndexOfDiscountOptions);
                }
                _item.setDiscountOptions(DiscountOptionsListConverter.fromJsonString(_tmp_13));
                final Boolean _tmpIsCalteriaCashExemptedSku;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsCalteriaCashExemptedSku)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfIsCalteriaCashExemptedSku);
                }
                if (_tmp_14 == null) {
                    _tmpIsCalteriaCashExemptedSku = null;
                } else {
                    _tmpIsCalteriaCashExemptedSku = _tmp_14 != 0;
                }
                _item.setCalteriaCashExemptedSku(_tmpIsCalteriaCashExemptedSku);
                final Boolean _tmpIsOfferExemptedSku;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfIsOfferExemptedSku)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getInt(_cursorIndexOfIsOfferExemptedSku);
                }
                if (_tmp_15 == null) {
                    _tmpIsOfferExemptedSku = null;
                } else {
                    _tmpIsOfferExemptedSku = _tmp_15 != 0;
                }
                _item.setOfferExemptedSku(_tmpIsOfferExemptedSku);
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfExtraMetaSkuInformation)) {
                    _tmp_16 = null;
                } else {
                    _tmp_16 = _cursor.getString(_cursorIndexOfExtraMetaSkuInformation);
                }
                _item.setExtraMetaSkuInformation(ExtraMetaSkuInformationJson.fromJson(_tmp_16));
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final Boolean _tmpSelected;
                final Integer _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSelected)) {
                    _tmp_17 = null;
                } else {
                    _tmp_17 = _cursor.getInt(_cursorIndexOfSelected);
                }
                if (_tmp_17 == null) {
                    _tmpSelected = null;
                } else {
                    _tmpSelected = _tmp_17 != 0;
                }
                _item.setSelected(_tmpSelected);
                final Boolean _tmpEligibility;
                final Integer _tmp_18;
                if (_cursor.isNull(_cursorIndexOfEligibility)) {
                    _tmp_18 = null;
                } else {
                    _tmp_18 = _cursor.getInt(_cursorIndexOfEligibility);
                }
                if (_tmp_18 == null) {
                    _tmpEligibility = null;
                } else {
                    _tmpEligibility = _tmp_18 != 0;
                }
                _item.setEligibility(_tmpEligibility);
                final String _tmp_19;
                if (_cursor.isNull(_cursorIndexOfOfferInfo)) {
                    _tmp_19 = null;
                } else {
                    _tmp_19 = _cursor.getString(_cursorIndexOfOfferInfo);
                }
                _item.setOfferInfo(CalteriaRichTextJson.fromJson(_tmp_19));
                final String _tmpCurrentStoreName;
                if (_cursor.isNull(_cursorIndexOfCurrentStoreName)) {
                    _tmpCurrentStoreName = null;
                } else {
                    _tmpCurrentStoreName = _cursor.getString(_cursorIndexOfCurrentStoreName);
                }
                _item.setCurrentStoreName(_tmpCurrentStoreName);
                final String _tmpStoreDetailsData;
                if (_cursor.isNull(_cursorIndexOfStoreDetailsData)) {
                    _tmpStoreDetailsData = null;
                } else {
                    _tmpStoreDetailsData = _cursor.getString(_cursorIndexOfStoreDetailsData);
                }
                _item.setStoreDetailsData(_tmpStoreDetailsData);
                final String _tmpCurrentWidgetType;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetType)) {
                    _tmpCurrentWidgetType = null;
                } else {
                    _tmpCurrentWidgetType = _cursor.getString(_cursorIndexOfCurrentWidgetType);
                }
                _item.setCurrentWidgetType(_tmpCurrentWidgetType);
                final String _tmpCurrentWidgetName;
                if (_cursor.isNull(_cursorIndexOfCurrentWidgetName)) {
                    _tmpCurrentWidgetName = null;
                } else {
                    _tmpCurrentWidgetName = _cursor.getString(_cursorIndexOfCurrentWidgetName);
                }
                _item.setCurrentWidgetName(_tmpCurrentWidgetName);
                final String _tmp_20;
                if (_cursor.isNull(_cursorIndexOfComboProperties)) {
                    _tmp_20 = null;
                } else {
                    _tmp_20 = _cursor.getString(_cursorIndexOfComboProperties);
                }
                _item.setComboProperties(ComboPropertiesJson.fromJson(_tmp_20));
                final String _tmpStorePosition;
                if (_cursor.isNull(_cursorIndexOfStorePosition)) {
                    _tmpStorePosition = null;
                } else {
                    _tmpStorePosition = _cursor.getString(_cursorIndexOfStorePosition);
                }
                _item.setStorePosition(_tmpStorePosition);
                final Boolean _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView;
                final Integer _tmp_21;
                if (_cursor.isNull(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView)) {
                    _tmp_21 = null;
                } else {
                    _tmp_21 = _cursor.getInt(_cursorIndexOfIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                }
                if (_tmp_21 == null) {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = null;
                } else {
                    _tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView = _tmp_21 != 0;
                }
                _item.setLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView(_tmpIsLastStateWasReachedMaxItemForAnyVariantOfProductItemHideErrorTextView);
                final Boolean _tmpIsPdpEnabled;
                final Integer _tmp_22;
                if (_cursor.isNull(_cursorIndexOfIsPdpEnabled)) {
                    _tmp_22 = null;
                } else {
                    _tmp_22 = _cursor.getInt(_cursorIndexOfIsPdpEnabled);
                }
                if (_tmp_22 == null) {
                    _tmpIsPdpEnabled = null;
                } else {
                    _tmpIsPdpEnabled = _tmp_22 != 0;
                }
                _item.setPdpEnabled(_tmpIsPdpEnabled);
                final Boolean _tmpIsAddToCartDisabled;
                final Integer _tmp_23;
                if (_cursor.isNull(_cursorIndexOfIsAddToCartDisabled)) {
                    _tmp_23 = null;
                } else {
                    _tmp_23 = _cursor.getInt(_cursorIndexOfIsAddToCartDisabled);
                }
                if (_tmp_23 == null) {
                    _tmpIsAddToCartDisabled = null;
                } else {
                    _tmpIsAddToCartDisabled = _tmp_23 != 0;
                }
                _item.setAddToCartDisabled(_tmpIsAddToCartDisabled);
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfAlertInfo)) {
                    _tmp_24 = null;
                } else {
                    _tmp_24 = _cursor.getString(_cursorIndexOfAlertInfo);
                }
                _item.setAlertInfo(SpanTextJson.fromJson(_tmp_24));
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfPromotionalLabelData)) {
                    _tmp_25 = null;
                } else {
                    _tmp_25 = _cursor.getString(_cursorIndexOfPromotionalLabelData);
                }
                // The sponsored_data column supplies this row's promotionalLabelData.
                _item.setPromotionalLabelData(__sponsoredDataConverter.toSponsoredDataList(_tmp_25));
                final Boolean _tmpIsSeparatorEnabled;
                final Integer _tmp_26;
                if (_cursor.isNull(_cursorIndexOfIsSeparatorEnabled)) {
                    _tmp_26 = null;
                } else {
                    _tmp_26 = _cursor.getInt(_cursorIndexOfIsSeparatorEnabled);
                }
                if (_tmp_26 == null) {
                    _tmpIsSeparatorEnabled = null;
                } else {
                    _tmpIsSeparatorEnabled = _tmp_26 != 0;
                }
                _item.setSeparatorEnabled(_tmpIsSeparatorEnabled);
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfMediaData)) {
                    _tmp_27 = null;
                } else {
                    _tmp_27 = _cursor.getString(_cursorIndexOfMediaData);
                }
                _item.setMediaData(__mediaDataConverter.fromJson(_tmp_27));
                final String _tmpTagline;
                if (_cursor.isNull(_cursorIndexOfTagline)) {
                    _tmpTagline = null;
                } else {
                    _tmpTagline = _cursor.getString(_cursorIndexOfTagline);
                }
                _item.setTagline(_tmpTagline);
                // The completed product is added, and no sorting follows.
                _result.add(_item);
            }
            // An empty list, not null, when no row matches all three filters.
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * A static helper that touches no database. It returns the shared empty list from
     * Collections.emptyList, which is immutable, so calling add on it throws
     * UnsupportedOperationException. The raw List type carries no element type, so assigning it to
     * a typed list compiles with an unchecked warning instead of an element check.
     */
    public static List getEmptyList() {
        // The same immutable instance may be handed to every caller, so no caller can add to or
        // change the list it receives.
        return Collections.emptyList();
    }
}
