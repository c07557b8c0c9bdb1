package in.calteria.homepage.network;

import com.squareup.moshi.Moshi;

import in.calteria.base.adapters.ArrayListAdapter;
import in.calteria.home.action.HomeScreenAction;
import in.calteria.home.http.HomeScreenActionsTypeAdapter;
import in.calteria.home.http.HomeScreenWidget;
import in.calteria.home.http.HomeScreenWidgetsTypeAdapter;
import in.calteria.homepage.network.api.HomeScreenRequest;
import in.calteria.homepage.network.api.HomeScreenResponse;
import in.calteria.homepage.network.api.QuickCategoryRequest;
import in.calteria.homepage.fabcategory.model.FABQuickCategoryResponse;
import in.calteria.homepage.network.retrofit.HomepageApi;
import in.calteria.layers.http.ApplicationJsonAdapterFactory;
import in.calteria.util.OkHttpUtil;

import io.reactivex.Single;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * HomepageApi implementation that never touches the network. getHome ignores its url and request
 * and returns the canned home-screen payload. The caller's arguments only pass through the
 * non-null checks, so every caller sees the same widgets, location and paging flag.
 */
public final class StubHomeApi implements HomepageApi {

  /**
   * Parser configured once in the constructor and reused by every getHome call through
   * parseResponseWithMoshi. It must carry the custom widget and action adapters, or the
   * polymorphic parts of the payload cannot be turned into model objects. Moshi caches the
   * adapters it creates, so repeated getHome calls do not rebuild adapter chains.
   */
  @NotNull
  private final Moshi moshi;
  // Canned home-screen payload parsed and returned by getHome.
  private final String responseJson =
      "{\"abExperimentName\":\"\",\"ttlInMillis\":300000,\"abConfigName\":\"\",\"stickyWidgets\":[{\"reference_id\":\"HOME_TRACK_ORDER\",\"type\":\"HOME_TRACK_ORDER\"}],\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7e19436a855811ebbfe3117647b86a48\",\"server_type\":\"HOME\",\"server_user_id\":\"6753000\"},\"widgets\":[{\"aspect_ratio\":0.734,\"bgColor\":null,\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_tile_widget_clicked\",\"widget_hashKey\":\"7e190906855811ebb62c0ac587c15a93\",\"widget_type\":\"TILE_WIDGET\"},\"items\":[{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"default_grocery_secondary2\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Grocery\",\"elementPosition\":\"0\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Grocery\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"default_grocery_secondary2\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"default_grocery_secondary2\",\"funnelId\":\"GRID_GROCERY/Clarity_Secondary_First_Row/none\",\"subTag\":\"Grocery\",\"query\":\"Grocery\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/operator-FFWUCfzmUzhok89HMYt0ON2Gy5oZECO73gRenPw11HxAeCLBtTBOG8FMqMTe92UOnScOPMUnjYDcaPVxx7wSFJwXJ3kSR3YRsPby4EgC4zW2mVYLc99zuvVh7O2Ppmx2QMQd40UiwYLGhy0OjbMayr.png\",\"id\":\"BUY:Grocery\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"default_fnv_secondary2\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"fnv\",\"elementPosition\":\"1\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Fnv\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"default_fnv_secondary2\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"default_fnv_secondary2\",\"funnelId\":\"GRID_FNV/Clarity_Secondary_First_Row/none\",\"subTag\":\"Fnv\",\"query\":\"Fnv\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_fnv_secondary2_1613527515094.png\",\"id\":\"BUY:Fnv\",\"ribbon_banner\":null}],\"separatorEnabled\":false,\"subtitle\":\"\",\"title\":\"Instant delivery to your doorstep\",\"type\":\"TILE_WIDGET\",\"visible_tile_count\":2},{\"aspect_ratio\":0.734,\"bgColor\":null,\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_tile_widget_clicked\",\"widget_hashKey\":\"7e19097c855811eb8e1b6558d0337860\",\"widget_type\":\"TILE_WIDGET\"},\"items\":[{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"default_pnd_secondary2\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Pickup\",\"elementPosition\":\"0\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Pickup\",\"type\":\"PICKUP\",\"SectionType\":\"GRID\"},\"title\":\"default_pnd_secondary2\",\"action\":{\"tag\":\"PICKUP\",\"displayTitle\":\"default_pnd_secondary2\",\"funnelId\":\"GRID_PICKUP/Clarity_secondary_second_row_without_pillion/none\",\"subTag\":\"Pickup\",\"query\":\"Pickup\",\"type\":\"PICK_UP_DROP\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"land\n" +
          "ingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_pnd_secondary2_1613527381240.png\",\"id\":\"PICKUP:Pickup\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"default_meat_secondary2\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Meat\",\"elementPosition\":\"1\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Meat\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"default_meat_secondary2\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"default_meat_secondary2\",\"funnelId\":\"GRID_MEAT/Clarity_secondary_second_row_without_pillion/none\",\"subTag\":\"Meat\",\"query\":\"Meat\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_meat_secondary2_1613527536249.png\",\"id\":\"BUY:Meat\",\"ribbon_banner\":null}],\"separatorEnabled\":false,\"subtitle\":\"\",\"type\":\"TILE_WIDGET\",\"visible_tile_count\":2},{\"aspect_ratio\":0.354,\"bgColor\":\"#FFFFFF\",\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_tile_widget_clicked\",\"widget_hashKey\":\"7e1909be855811eb8a49099bd9b8429c\",\"widget_type\":\"TILE_WIDGET\"},\"items\":[{\"disable\":false,\"subtitle\":\"foodcourthsr\",\"eventMeta\":{\"elementName\":\"Foodcourt\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Foodcourt\",\"elementPosition\":\"0\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Foodcourt\",\"type\":\"\",\"SectionType\":\"GRID\"},\"title\":\"Foodcourt\",\"action\":{\"tag\":\"\",\"displayTitle\":\"Foodcourt\",\"funnelId\":\"GRID_Foodcourt/herofoodcourtwidget/none\",\"subTag\":\"Foodcourt\",\"query\":\"Foodcourt\",\"type\":\"MULTISTORE\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#5a27cf\",\"text\":\"50% OFF\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/Food_Court_1596443604480.png\",\"id\":\":Foodcourt\",\"ribbon_banner\":{\"icon_id\":73,\"background_color\":\"#5a27cf\",\"text_wrapping\":\"FULL\",\"text\":\"50% OFF\",\"text_color\":\"#ffffff\"}}],\"separatorEnabled\":false,\"subtitle\":\"herofoodcourtwidgetsubtitle\",\"title\":\"Food Court\",\"type\":\"TILE_WIDGET\",\"visible_tile_count\":1},{\"aspect_ratio\":1,\"bgColor\":null,\"columns\":4,\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_ribbon_grid_clicked\",\"widget_hashKey\":\"7e190a09855811eb9c80ad4ee3b1b8a9\",\"widget_type\":\"RIBBON_GRID\"},\"items\":[{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Food Delivery\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Food\",\"elementPosition\":\"0\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Food\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"Food Delivery\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"Food Delivery\",\"funnelId\":\"GRID_FOOD/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Food\",\"query\":\"Food\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"search\n" +
          "Text\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_food_tertiary_ribbon_1613527865435.png\",\"id\":\"BUY:Food\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Medicines\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Medical\",\"elementPosition\":\"1\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Medical\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"Medicines\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"Medicines\",\"funnelId\":\"GRID_MEDICAL/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Medical\",\"query\":\"Medical\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_medical_tertiary_ribbon_1613527614893.png\",\"id\":\"BUY:Medical\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Pet Supplies\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Pets\",\"elementPosition\":\"2\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Pets\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"Pet Supplies\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"Pet Supplies\",\"funnelId\":\"GRID_PETS/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Pets\",\"query\":\"Pets\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_pets_tertiary_ribbon_1613527763238.png\",\"id\":\"BUY:Pets\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Health and Wellness\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Wellness\",\"elementPosition\":\"3\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Wellness\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"Health and Wellness\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"Health and Wellness\",\"funnelId\":\"GRID_WELLNESS/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Wellness\",\"query\":\"Wellness\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_wellness_tertiary_ribbon_1613527664037.png\",\"id\":\"BUY:Wellness\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Gifts and Lifestyle\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Cosmetics\",\"elementPosition\":\"4\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Cosmetics\",\"type\":\"BUY\",\"SectionType\":\"GRID\"},\"title\":\"Gifts and Lifestyle\",\"action\":{\"tag\":\"BUY\",\"displayTitle\":\"Gifts and Lifestyle\",\"funnelId\":\"GRID_COSMETICS/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Cosmetics\",\"query\":\"Cosmetics\",\"type\":\"CATEGORY\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockou\n" +
          "tLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_gift_tertiary_ribbon_1613527578770.png\",\"id\":\"BUY:Cosmetics\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Paan Shop\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Paan\",\"elementPosition\":\"5\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Others\",\"type\":\"OTHERS\",\"SectionType\":\"GRID\"},\"title\":\"Paan Shop\",\"action\":{\"tag\":\"OTHERS\",\"displayTitle\":\"Paan Shop\",\"funnelId\":\"GRID_OTHERS/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Others\",\"query\":\"Others\",\"type\":\"OTHERS\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null},\"pageType\":\"OTHERS_PAGE_PAAN\"},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/paan_ribbon_1613528038553.png\",\"id\":\"OTHERS:Others\",\"ribbon_banner\":null},{\"disable\":false,\"subtitle\":\"\",\"eventMeta\":{\"elementName\":\"Any store in the City\",\"sectionPosition\":\"2\",\"directToStore\":\"False\",\"sectionId\":\"HOME_GRID\",\"city_id\":\"1\",\"category\":\"Others\",\"elementPosition\":\"6\",\"sectionName\":\"HOME_GRID_2\",\"elementId\":\"GRID_Others\",\"type\":\"OTHERS\",\"SectionType\":\"GRID\"},\"title\":\"Any store in the City\",\"action\":{\"tag\":\"OTHERS\",\"displayTitle\":\"Any store in the City\",\"funnelId\":\"GRID_OTHERS/tertiary_grid_limited_non_pillion/none\",\"subTag\":\"Others\",\"query\":\"Others\",\"type\":\"OTHERS\",\"queryType\":\"CATEGORY\",\"collapsedCategories\":null,\"skuMetaString\":\"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\"url\":null,\"context\":{\"subTag\":\"\",\"searchText\":\"\",\"prevPageStockoutLevel\":\"\",\"landingFrom\":\"\",\"discountOptions\":null}},\"highlight\":{\"color\":\"#FFFFFF\",\"text\":\"\"},\"imageUrl\":\"https://ik.imagekit.io/calteria/home/tr:w-/icons/R4_Icons/Home/default_others_tertiary_ribbon_1613527738112.png\",\"id\":\"OTHERS:Others\",\"ribbon_banner\":null}],\"rows\":2,\"separatorEnabled\":false,\"subtitle\":\"\",\"type\":\"RIBBON_GRID\"},{\"bgColor\":\"#F3F3F5\",\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_separator_clicked\",\"widget_hashKey\":\"7e190a56855811eb8b54fe0036c9f4c1\",\"widget_type\":\"SEPARATOR\"},\"height\":15,\"separatorEnabled\":false,\"type\":\"SEPARATOR\"},{\"aspectRatio\":0.67,\"bgColor\":\"#FFFFFF\",\"disable\":false,\"eventMeta\":{\"abConfigName\":\"\",\"abExperimentName\":\"\",\"server_hashKey\":\"7d68d823855811eb88acc5274962fec0\",\"server_type\":\"HOME_SCREEN\",\"server_user_id\":\"\",\"type\":\"none_banner_carousel_clicked\",\"widget_hashKey\":\"7e190a90855811ebb77111130c7d94ed\",\"widget_type\":\"BANNER_CAROUSEL\"},\"items\":[{\"action\":{\"address\":\"No. 993,Ground Floor,1St 'C' Main Road,S.T Bed Layout,Koramangala 4Th Block.\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Medical\"},\"dzid\":\"6c118c97-d589-4cac-b3ec-afaf3fa275be\",\"funnelId\":\"BANNER_Medical/apollo_blore_hs_2021/none\",\"hasListing\":true,\"id\":3719,\"name\":\"Apollo Pharmacy\",\"offerText\":null,\"subTag\":\"Medical\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:3719\",\"banner_name\":\"apollo_blore_hs_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Medical/apollo_blore_hs_2021/none\",\"elementName\":\"apollo_blore_hs_2021\",\"elementPosition\":\"0\",\"position\":\"0\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:3719\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-\n" +
          "ner/icons/newHome/promoBanner/kitImageUrl/homescreen/apollo_blore_hs_2021.jpg\",\"is_informative\":false,\"priority\":1,\"subtitle\":\"sub title\",\"title\":\"apollo_blore_hs_2021\"},{\"action\":{\"category\":\"Fresh Fruits\",\"categoryType\":\"DEFAULT\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Grocery\"},\"dzid\":\"1ab272ed-be53-495f-80ac-9739f6f9dfc7\",\"funnelId\":\"BANNER_Grocery/blr_fruitsfiesta_hs/none\",\"subCategory\":\"\",\"subTag\":\"Grocery\",\"tag\":\"BUY\",\"type\":\"CATEGORY_PAGE\",\"viewAll\":false},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:4290\",\"banner_name\":\"blr_fruitsfiesta_hs\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"CATEGORY_PAGE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Grocery/blr_fruitsfiesta_hs/none\",\"elementName\":\"blr_fruitsfiesta_hs\",\"elementPosition\":\"1\",\"position\":\"1\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:4290\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-aI1ipSQPNAPbkLTy6vWBMOK5rNoucOtKrn3nY01k9w9vgeqXb3I1foHC3M4NgOB00k2bv0RJqBbAuqXOO2lWQbwplBaEsomOPKliu7nygkyRFxcyaJovp8ETXJYf1bkvFFFMwnZkWbfMP6gjEcSqWH.jpg\",\"is_informative\":false,\"priority\":1,\"subtitle\":\"sub title\",\"title\":\"blr_fruitsfiesta_hs\"},{\"action\":{\"ab_context\":{\"checkout_version\":\"v1\"},\"discount_options\":[{\"id\":\"30686\",\"type\":\"promotion\"}],\"dzid\":\"bfeec111-d151-45c4-9633-6e0a080f42b4\",\"funnelId\":\"BANNER_SAMPLING_PROMO_BUY/Chicken Breast Boneless - 500gm/none\",\"id\":30686,\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-r/icons/newHome/promoBanner/kitImageUrl/promotion/blr_nandus_chicken_breast_0udf_.jpg\",\"subTag\":\"SAMPLING_PROMO_BUY\",\"tag\":\"BUY\",\"type\":\"ORDER_FORM\"},\"aspectRatio\":0.67,\"disable\":false,\"eventMeta\":{\"banner_id\":\"SAMPLING:30686\",\"banner_name\":\"Chicken Breast Boneless - 500gm\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"ORDER_FORM\",\"city_id\":\"1\",\"elementId\":\"BANNER_SAMPLING_PROMO_BUY/Chicken Breast Boneless - 500gm/none\",\"elementName\":\"Chicken Breast Boneless - 500gm\",\"elementPosition\":\"2\",\"position\":\"2\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"SAMPLING:30686\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/promotion/blr_nandus_chicken_breast_0udf_.jpg\",\"priority\":2,\"subtitle\":\"subTitle\",\"title\":\"Chicken Breast Boneless - 500gm\"},{\"UpdatedAtEpoch\":0,\"action\":{\"address\":\"DOOR NO-TF-1 SITE NO.7-1 (OLD NO 19 AND 26) PID NO-84-9-71 CHIKKABANASAWADI MAIN ROAD,CHIKKABANASAWADI BANGALORE-560043, Sarvagna Nagar , B.B.M.P East(Karnataka) -560043\",\"context\":{\"discountOptions\":[{\"id\":\"15024538a1d04e588b06c394b8966e8e\",\"text\":\"Get Upto 20% Off On Selected Items\",\"type\":\"SKU_OFFER\"}],\"landingFrom\":\"BANNER\",\"subTag\":\"Meat\"},\"dzid\":\"d02d5b40-69fc-4c43-b2c7-f37f491ce63e\",\"funnelId\":\"BANNER_Meat/meatigo_blr_chicken_20211/none\",\"hasListing\":true,\"name\":\"Meatigo CHIKKABANASWADI\",\"offerText\":\"Get Upto 20% Off On Selected Items\",\"skuMetaString\":\"eyJvZmZlcklkIjoiMTUwMjQ1MzhhMWQwNGU1ODhiMDZjMzk0Yjg5NjZlOGUiLCJvZmZlclR5cGUiOiJTS1UifQ==\",\"subTag\":\"Meat\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"description\":\"\",\"descriptionColor\":\"\",\"disable\":false,\"dismissText\":\"\",\"eventMeta\":{\"banner_id\":\"\",\"banner_name\":\"meatigo_blr_chicken_20211\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Meat/meatigo_blr_chicken_20211/none\",\"elementName\":\"meatigo_blr_chicken_20211\",\"elementPosition\":\"3\",\"position\":\"3\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"\",\"imageUrl\":\"https://storage.googleapis.com/prod-promo-images/operator-FoERjynUuzqqYQDfwKmw3Ncwzd5XenSDWhJ0YtYQnVxzhtCBdhW8MQCc4R3APPsbxg5llu1O3Swcv9Z6gfwBG7oz00A3vnnOvBEYQ6Cu3N3G5lfkue1RmeS5Hh3XN5VrPiQI5tfSfB5HMHocfjLXSo.jpg\",\"offerId\":\"\",\"priority\":2,\"subtitle\":\"meatigo_bl\n" +
          "r_chicken_20211\",\"subtitleColor\":\"\",\"title\":\"meatigo_blr_chicken_20211\",\"titleColor\":\"\"},{\"action\":{\"address\":\"23 1st Main Opposite California Pizza Kitchen, Jyoti Nivas College Rd, KHB Colony, 5th Block, Koramangala, Bengaluru, Karnataka 560095\",\"context\":{\"discountOptions\":[{\"id\":\"8213\",\"text\":\"Get 20% Off Upto Rs.50 \",\"type\":\"STORE\"}],\"landingFrom\":\"BANNER\",\"subTag\":\"Food\"},\"dzid\":\"7aefe232-9e62-4d42-a8fc-9d8d99ca1416\",\"funnelId\":\"BANNER_Food/california_blr_2021/none\",\"hasListing\":true,\"id\":8213,\"name\":\"California Burrito\",\"offerText\":\"Get 20% Off Upto Rs.50 \",\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"data\":{\"discoveryItem\":{\"bgImageUrl\":\"\",\"displayAddress\":\"23 1st Main Opposite California Pizza Kitchen, Jyoti Nivas College Rd, KHB Colony, 5th Block, Koramangala, Bengaluru, Karnataka 560095\",\"displayName\":\"California Burrito\",\"distanceFromOrigin\":0.8,\"dzid\":\"7aefe232-9e62-4d42-a8fc-9d8d99ca1416\",\"extendedOfferText\":null,\"hasListing\":true,\"meta\":{\"location\":{\"address_line\":\"23 1st Main Opposite California Pizza Kitchen, Jyoti Nivas College Rd, KHB Colony, 5th Block, Koramangala, Bengaluru, Karnataka 560095\",\"dzid\":\"7aefe232-9e62-4d42-a8fc-9d8d99ca1416\",\"lat\":12.93418,\"lng\":77.61698,\"merchantId\":\"f50cac53-29ea-4e65-99ce-dfc46d574ecd\",\"merchant_id\":\"f50cac53-29ea-4e65-99ce-dfc46d574ecd\",\"pincode\":null,\"preferred\":true,\"premium_merchant_pricing_version\":\"\",\"priority\":10,\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"street_address\":\"California Burrito\"},\"locationId\":\"7aefe232-9e62-4d42-a8fc-9d8d99ca1416\",\"offerDetails\":{\"maxDiscount\":50,\"minCartAmount\":0,\"offerId\":8213,\"percentageDiscount\":20},\"subTag\":\"Food\"},\"offerText\":\"Get 20% Off Upto Rs.50 \",\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"subTag\":\"Food\",\"subtitle\":\"23 1st Main Opposite California Pizza Kitchen, Jyoti Nivas College Rd, KHB Colony, 5th Block, Koramangala, Bengaluru, Karnataka 560095\",\"title\":\"California Burrito\",\"type\":\"PREFERRED_STORE\"},\"subTag\":\"Food\",\"tag\":\"BUY\"},\"disable\":false,\"eventMeta\":{\"banner_id\":\"OFFER:8213\",\"banner_name\":\"california_blr_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/california_blr_2021/none\",\"elementName\":\"california_blr_2021\",\"elementPosition\":\"4\",\"position\":\"4\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"OFFER:8213\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/offer/1614757318878.jpg\",\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"california_blr_2021\"},{\"action\":{\"address\":\"Faasos, Above IndusInd bank, 1st Floor, Jakkasandra, Koramangala 1st Block\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Food\"},\"dzid\":\"bdd818d0-cec1-4a68-9942-6ab5f56a60c2\",\"funnelId\":\"BANNER_Food/faasos_hs_2021/none\",\"hasListing\":true,\"id\":3677,\"name\":\"Faasos\",\"offerText\":null,\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:3677\",\"banner_name\":\"faasos_hs_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/faasos_hs_2021/none\",\"elementName\":\"faasos_hs_2021\",\"elementPosition\":\"5\",\"position\":\"5\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:3677\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-PLFA6IKlZNJctsV9aaJTPVX9NCW9kmwFTC1HxSbCUgaQg4yq5yhjQYiqimJXNhyJT28X3C0rsaUGQsLqwT27B6L6KNUw9dttY9dcuzNQPVtdeALG6E5mkHsaduAYDXSzBi1piYtKebSapKGdrSo4Pn.jpg\",\"is_informative\":false,\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"faasos_hs_2021\"},{\"action\":{\"address\":\"543/6, Devrachikkanahalli Main Road, Bommanahalli,\",\"context\":{\"discountOptions\":[],\n" +
          "\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Food\"},\"dzid\":\"b0d08552-b0a4-4d1e-9478-9933a344bee0\",\"funnelId\":\"BANNER_Food/ovenstory_hs_blr_2021/none\",\"hasListing\":true,\"id\":3683,\"name\":\"Oven Story Pizza\",\"offerText\":null,\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:3683\",\"banner_name\":\"ovenstory_hs_blr_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/ovenstory_hs_blr_2021/none\",\"elementName\":\"ovenstory_hs_blr_2021\",\"elementPosition\":\"6\",\"position\":\"6\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:3683\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-PCf3d01dYv327DbRsNfei3LEpybhXHd31XszfigPWdesD9q5KZ6kNae2H5O7vJ9jj0lsj1HDWwoI5Nw85Us0ojuKvNKHiyyD6IT9CchVrYzXt1HfuDqEN0d9jMKRRWV8sRsxsUjzioQWN4AJMy2x3W.jpg\",\"is_informative\":false,\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"ovenstory_hs_blr_2021\"},{\"action\":{\"address\":\"Megha Enterprises;no.2, Basement floor,abhayaashram shopping complex, H Siddiah road, wilson garden, bangalore\",\"context\":{\"discountOptions\":[{\"id\":\"8266\",\"text\":\"Get 30% Off Upto Rs.70 On Min Order Value Of Rs.159\",\"type\":\"STORE\"}],\"landingFrom\":\"BANNER\",\"subTag\":\"Grocery\"},\"dzid\":\"c2aee16a-56d2-428b-899c-73d7aed87827\",\"funnelId\":\"BANNER_Grocery/blr_kw_30off_2021/none\",\"hasListing\":true,\"id\":8266,\"name\":\"Kwality Wall's\",\"offerText\":\"Get 30% Off Upto Rs.70 On Min Order Value Of Rs.159\",\"subTag\":\"Grocery\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"data\":{\"discoveryItem\":{\"bgImageUrl\":\"\",\"displayAddress\":\"Megha Enterprises;no.2, Basement floor,abhayaashram shopping complex, H Siddiah road, wilson garden, bangalore\",\"displayName\":\"Kwality Wall's\",\"distanceFromOrigin\":3.6,\"dzid\":\"c2aee16a-56d2-428b-899c-73d7aed87827\",\"extendedOfferText\":null,\"hasListing\":true,\"meta\":{\"location\":{\"address_line\":\"Megha Enterprises;no.2, Basement floor,abhayaashram shopping complex, H Siddiah road, wilson garden, bangalore\",\"dzid\":\"c2aee16a-56d2-428b-899c-73d7aed87827\",\"lat\":12.95083,\"lng\":77.595537,\"merchantId\":\"2d2db968-5f6f-4e0e-8dab-beb4297a4e2b\",\"merchant_id\":\"2d2db968-5f6f-4e0e-8dab-beb4297a4e2b\",\"pincode\":null,\"preferred\":true,\"premium_merchant_pricing_version\":\"\",\"priority\":10,\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"street_address\":\"Kwality Wall's\"},\"locationId\":\"c2aee16a-56d2-428b-899c-73d7aed87827\",\"offerDetails\":{\"maxDiscount\":70,\"minCartAmount\":159,\"offerId\":8266,\"percentageDiscount\":30},\"subTag\":\"Grocery\"},\"offerText\":\"Get 30% Off Upto Rs.70 On Min Order Value Of Rs.159\",\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"subTag\":\"Grocery\",\"subtitle\":\"Megha Enterprises;no.2, Basement floor,abhayaashram shopping complex, H Siddiah road, wilson garden, bangalore\",\"title\":\"Kwality Wall's\",\"type\":\"PREFERRED_STORE\"},\"subTag\":\"Grocery\",\"tag\":\"BUY\"},\"disable\":false,\"eventMeta\":{\"banner_id\":\"OFFER:8266\",\"banner_name\":\"blr_kw_30off_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Grocery/blr_kw_30off_2021/none\",\"elementName\":\"blr_kw_30off_2021\",\"elementPosition\":\"7\",\"position\":\"7\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"OFFER:8266\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-NpcXu2jqiqkjjQsbSOct7pOOSSNxVWrLGoFsEP6Hx4ZvnuyjY3BCEi59K3DIpqOIoXbLqhWMp2Qv3xXrud2tRhdWCN90cRRkgbg3Bkxis79eTW9ZCSGIcSxVQTIpqRwP5QKZY6Maf4giTnNOZJWMWQ.jpg\",\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"blr_kw_30off_2021\"},{\"action\":{\"address\":\"No. 86 17th B Main, HAL 2nd Stage, Indiranagar, Bangalore Karnataka 560038\",\"context\":{\"discountOptions\":[{\"id\":\"8223\",\"text\":\"Get Flat 20% Off \",\"type\":\"STORE\"}],\"landin\n" +
          "gFrom\":\"BANNER\",\"subTag\":\"Meat\"},\"dzid\":\"68faa621-af07-4779-a2cf-9ff6bcb400ef\",\"funnelId\":\"BANNER_Meat/catchofnorway_indy_2021/none\",\"hasListing\":true,\"id\":8223,\"name\":\"Catch of Norway\",\"offerText\":\"Get Flat 20% Off \",\"subTag\":\"Meat\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"data\":{\"discoveryItem\":{\"bgImageUrl\":\"\",\"displayAddress\":\"No. 86 17th B Main, HAL 2nd Stage, Indiranagar, Bangalore Karnataka 560038\",\"displayName\":\"Catch of Norway\",\"distanceFromOrigin\":3.6,\"dzid\":\"68faa621-af07-4779-a2cf-9ff6bcb400ef\",\"extendedOfferText\":null,\"hasListing\":true,\"meta\":{\"location\":{\"address_line\":\"No. 86 17th B Main, HAL 2nd Stage, Indiranagar, Bangalore Karnataka 560038\",\"dzid\":\"68faa621-af07-4779-a2cf-9ff6bcb400ef\",\"lat\":12.962938412679046,\"lng\":77.64220437618746,\"merchantId\":\"f1cdcf50-b954-4eee-8836-3b79f8aab54a\",\"merchant_id\":\"f1cdcf50-b954-4eee-8836-3b79f8aab54a\",\"pincode\":null,\"preferred\":true,\"premium_merchant_pricing_version\":\"\",\"priority\":10,\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"street_address\":\"Catch of Norway\"},\"locationId\":\"68faa621-af07-4779-a2cf-9ff6bcb400ef\",\"offerDetails\":{\"maxDiscount\":1000000,\"minCartAmount\":0,\"offerId\":8223,\"percentageDiscount\":20},\"subTag\":\"Meat\"},\"offerText\":\"Get Flat 20% Off \",\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"subTag\":\"Meat\",\"subtitle\":\"No. 86 17th B Main, HAL 2nd Stage, Indiranagar, Bangalore Karnataka 560038\",\"title\":\"Catch of Norway\",\"type\":\"PREFERRED_STORE\"},\"subTag\":\"Meat\",\"tag\":\"BUY\"},\"disable\":false,\"eventMeta\":{\"banner_id\":\"OFFER:8223\",\"banner_name\":\"catchofnorway_indy_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Meat/catchofnorway_indy_2021/none\",\"elementName\":\"catchofnorway_indy_2021\",\"elementPosition\":\"8\",\"position\":\"8\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"OFFER:8223\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/offer/1614838901381.jpeg\",\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"catchofnorway_indy_2021\"},{\"action\":{\"address\":\"Above IndusInd bank, 1st floor, Jakkasandra, 1st Block Koramangala, HSR Layout 5th Sector, Bengaluru, Karnataka 560034\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Food\"},\"dzid\":\"61f2e8e1-7887-4093-8dff-7ba854ca9047\",\"funnelId\":\"BANNER_Food/firangibake_hs_blr_2021/none\",\"hasListing\":true,\"id\":4241,\"name\":\"Firangi Bake \",\"offerText\":null,\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:4241\",\"banner_name\":\"firangibake_hs_blr_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/firangibake_hs_blr_2021/none\",\"elementName\":\"firangibake_hs_blr_2021\",\"elementPosition\":\"9\",\"position\":\"9\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:4241\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-C2pvjodZa1190pTGULAiTRWuNMi4Ah8ezQviiqst7E8G5Qz95X40UNEgtIofLuLB40SMzkmrQNFu8wvUVS5Fl3hCU6cRwBHCjXE6fIMvoSYZ1D6yMJCkt09ktpRekA20HfbwMi0pg8kQ5ktawKI0ju.jpg\",\"is_informative\":false,\"priority\":3,\"subtitle\":\"sub title\",\"title\":\"firangibake_hs_blr_2021\"},{\"action\":{\"address\":\"No 962, Ground Floor, 26th main, 8th cross, HSR Layout,Sector -1, Bangalore 560102\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Meat\"},\"dzid\":\"d02d5b40-69fc-4c43-b2c7-f37f491ce63e\",\"funnelId\":\"BANNER_Meat/meatigo_blr_kebab_hs/none\",\"hasListing\":true,\"id\":4130,\"name\":\"Meatigo\",\"offerText\":null,\"subTag\":\"Meat\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:4130\",\"banner_name\":\"meatig\n" +
          "o_blr_kebab_hs\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Meat/meatigo_blr_kebab_hs/none\",\"elementName\":\"meatigo_blr_kebab_hs\",\"elementPosition\":\"10\",\"position\":\"10\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:4130\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/homescreen/meatigo_blr_kebab_hs.jpg\",\"is_informative\":false,\"priority\":4,\"subtitle\":\"sub title\",\"title\":\"meatigo_blr_kebab_hs\"},{\"action\":{\"address\":\"Easy Day, H No 17 \\u0026 18, Thavarkere Main Road, BTM 1st Stage, BTM Layout Bangalore\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Meat\"},\"dzid\":\"8adfdf88-1e3a-4513-8e94-31990d36e98e\",\"funnelId\":\"BANNER_Meat/fresh_to_home_2021/none\",\"hasListing\":true,\"id\":4154,\"name\":\"Fresh To Home SIS\",\"offerText\":null,\"subTag\":\"Meat\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:4154\",\"banner_name\":\"fresh_to_home_2021\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Meat/fresh_to_home_2021/none\",\"elementName\":\"fresh_to_home_2021\",\"elementPosition\":\"11\",\"position\":\"11\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:4154\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/homescreen/fresh_to_home_2021.jpg\",\"is_informative\":false,\"priority\":4,\"subtitle\":\"sub title\",\"title\":\"fresh_to_home_2021\"},{\"action\":{\"address\":\"Ground Floor, No 17 E, 18th Cross, 18th Main Rd, near cult Head office, 3rd Sector, HSR Layout, Bengaluru, Karnataka 560102\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Grocery\"},\"dzid\":\"a9d7b6b7-307a-444e-ad20-4b54c4a0f8c7\",\"funnelId\":\"BANNER_Grocery/ratnadeep_hs_blr/none\",\"hasListing\":true,\"id\":4356,\"name\":\"Ratnadeep\",\"offerText\":null,\"subTag\":\"Grocery\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:4356\",\"banner_name\":\"ratnadeep_hs_blr\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Grocery/ratnadeep_hs_blr/none\",\"elementName\":\"ratnadeep_hs_blr\",\"elementPosition\":\"12\",\"position\":\"12\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:4356\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/operator-IR0pE48heJtFE0gvaMZginPlNSwHUUVGJUZQqbSToxfmvOe6TJrlMUiDWfA3BJeHjEt8oyVgWETCO8wDsw0GkhjB2O8v7854tSOYEXIXjUMht0pYhVCxKtyOys3T4ZCJfs6J5t8lqeacdFVn8MXwOo.jpg\",\"is_informative\":false,\"priority\":5,\"subtitle\":\"sub title\",\"title\":\"ratnadeep_hs_blr\"},{\"action\":{\"address\":\"NO 15/5, 4TH CROSS, 2ND BLOCK, HOSUR MAIN ROAD, MADIWALA, BANGALORE-, B.B.M.P South, Karnataka-560068\",\"context\":{\"discountOptions\":[],\"landingFrom\":\"HOME_BANNER\",\"subTag\":\"Food\"},\"dzid\":\"35967af3-fdd2-4b73-bdac-3d816a1d61ed\",\"funnelId\":\"BANNER_Food/blr_yumlane_40off/none\",\"hasListing\":true,\"id\":2793,\"name\":\"Yumlane Pizza\",\"offerText\":null,\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"disable\":false,\"eventMeta\":{\"banner_id\":\"HOME_BANNER:2793\",\"banner_name\":\"blr_yumlane_40off\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/blr_yumlane_40off/none\",\"elementName\":\"blr_yumlane_40off\",\"elementPosition\":\"13\",\"position\":\"13\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"HOME_BANNER:2793\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/homescreen/blr_yumlane_40off.jpg\",\"is_informative\":false,\"priority\":5,\"s\n" +
          "ubtitle\":\"sub title\",\"title\":\"blr_yumlane_40off\"},{\"action\":{\"address\":\"1st, 2nd Floor, No. New 114, at Industrial Layout, Koramangala, Bangalore, Ward No. 67, Bangalore\",\"context\":{\"discountOptions\":[{\"id\":\"7806\",\"text\":\"50% OFF | Min Order Rs 150\",\"type\":\"STORE\"}],\"landingFrom\":\"BANNER\",\"subTag\":\"Food\"},\"dzid\":\"b5cba1ec-8775-4aa0-94b3-c29d7f69a4a6\",\"funnelId\":\"BANNER_Food/foodcourt_jan11/none\",\"hasListing\":true,\"id\":7806,\"name\":\"Kitchens@\",\"offerText\":\"50% OFF | Min Order Rs 150\",\"subTag\":\"Food\",\"tag\":\"BUY\",\"type\":\"STORE\"},\"aspectRatio\":0.67,\"aspectRatioType\":\"0.65-0.69\",\"data\":{\"discoveryItem\":{\"bgImageUrl\":\"\",\"displayAddress\":\"1st, 2nd Floor, No. New 114, at Industrial Layout, Koramangala, Bangalore, Ward No. 67, Bangalore\",\"displayName\":\"Kitchens@\",\"distanceFromOrigin\":1.2,\"dzid\":\"b5cba1ec-8775-4aa0-94b3-c29d7f69a4a6\",\"extendedOfferText\":null,\"hasListing\":true,\"meta\":{\"location\":{\"address_line\":\"1st, 2nd Floor, No. New 114, at Industrial Layout, Koramangala, Bangalore, Ward No. 67, Bangalore\",\"dzid\":\"b5cba1ec-8775-4aa0-94b3-c29d7f69a4a6\",\"lat\":12.935134,\"lng\":77.613441,\"merchantId\":\"86de503d-f97f-42a1-8202-d6468edd68a6\",\"merchant_id\":\"86de503d-f97f-42a1-8202-d6468edd68a6\",\"pincode\":null,\"preferred\":true,\"premium_merchant_pricing_version\":\"\",\"priority\":10,\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"street_address\":\"Kitchens@\"},\"locationId\":\"b5cba1ec-8775-4aa0-94b3-c29d7f69a4a6\",\"offerDetails\":{\"maxDiscount\":125,\"minCartAmount\":150,\"offerId\":7806,\"percentageDiscount\":50},\"subTag\":\"Food\"},\"offerText\":\"50% OFF | Min Order Rs 150\",\"skuData\":{\"hasAutoSuggest\":true,\"hasListing\":true,\"hasListingV3\":true,\"hasSuggestions\":true},\"subTag\":\"Food\",\"subtitle\":\"1st, 2nd Floor, No. New 114, at Industrial Layout, Koramangala, Bangalore, Ward No. 67, Bangalore\",\"title\":\"Kitchens@\",\"type\":\"PREFERRED_STORE\"},\"subTag\":\"Food\",\"tag\":\"BUY\"},\"disable\":false,\"eventMeta\":{\"banner_id\":\"OFFER:7806\",\"banner_name\":\"foodcourt_jan11\",\"banner_type\":\"BANNER_CAROUSEL\",\"category\":\"STORE\",\"city_id\":\"1\",\"elementId\":\"BANNER_Food/foodcourt_jan11/none\",\"elementName\":\"foodcourt_jan11\",\"elementPosition\":\"14\",\"position\":\"14\",\"sectionId\":\"BANNER_0\",\"sectionName\":\"BANNER_0\",\"sectionPosition\":\"0\",\"sectionType\":\"BANNER_SCROLL\",\"type\":\"banner_clicked\"},\"id\":\"OFFER:7806\",\"imageUrl\":\"https://ik.imagekit.io/calteria/tr:w-/icons/newHome/promoBanner/kitImageUrl/offer/1610358407365.jpg\",\"priority\":7,\"subtitle\":\"sub title\",\"title\":\"foodcourt_jan11\"}],\"separatorEnabled\":false,\"subtitle\":\"\",\"title\":\"Top picks for you\",\"type\":\"BANNER_CAROUSEL\"}],\"location\":{\"accuracy\":null,\"areaId\":999,\"cityId\":1,\"lat\":12.93519290193412,\"lng\":77.6244807243347,\"updated\":false},\"intent_data\":{\"name\":\"GROCERY\"},\"seo\":null,\"next_page\":true,\"abContext\":{\"pageType\":\"HOME\"},\"tabData\":null}";
  /**
   * A second, pretty-printed home-screen document in the same general shape as responseJson. Here
   * next_page is an object holding a path_param string instead of a boolean, and the location
   * block nests a tooltipData object with its own ttlInMillis of 6000 (6000 ms = 6 s) and a button
   * whose action type is SET_LOCATION_MANUALLY. The top-level ttlInMillis of 300000 works out to
   * 300 s, or five minutes. The text is assembled from concatenated literals with explicit newline
   * escapes, so its layout is purely cosmetic to a JSON parser.
   */
  private final String resultJson =
      "{\n" +
          "  \"next_page\": {\n" +
          "    \"path_param\": \"some-random-string\"\n" +
          "  },\n" +
          "  \"ttlInMillis\": 300000,\n" +
          "  \"abConfigName\": \"\",\n" +
          "  \"stickyWidgets\": [{\n" +
          "    \"type\": \"TRACKING\"\n" +
          "  }],\n" +
          "  \"eventMeta\": {\n" +
          "    \"abConfigName\": \"\",\n" +
          "    \"abExperimentName\": \"\",\n" +
          "    \"server_hashKey\": \"b6ef8c69e6c911ea847ed596d8e51254\",\n" +
          "    \"server_type\": \"HOME_SCREEN\",\n" +
          "    \"server_user_id\": \"28666\"\n" +
          "  },\n" +
          "  \"widgets\": [{\n" +
          "      \"aspect_ratio\": 0.354,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_tile_widget_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef7c45e6c911eaa096698b73d85c0a\",\n" +
          "        \"widget_type\": \"TILE_WIDGET\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "        \"disable\": false,\n" +
          "        \"subtitle\": \"Default_Grocery_hero\",\n" +
          "        \"eventMeta\": {\n" +
          "          \"elementName\": \"Default_Grocery_hero\",\n" +
          "          \"sectionPosition\": \"2\",\n" +
          "          \"directToStore\": \"False\",\n" +
          "          \"sectionId\": \"HOME_GRID\",\n" +
          "          \"city_id\": \"1\",\n" +
          "          \"category\": \"Grocery\",\n" +
          "          \"elementPosition\": \"0\",\n" +
          "          \"sectionName\": \"HOME_GRID_2\",\n" +
          "          \"elementId\": \"GRID_Grocery\",\n" +
          "          \"type\": \"BUY\",\n" +
          "          \"SectionType\": \"GRID\"\n" +
          "        },\n" +
          "        \"title\": \"Default_Grocery_hero\",\n" +
          "        \"action\": {\n" +
          "          \"tag\": \"BUY\",\n" +
          "          \"displayTitle\": \"Default_Grocery_hero\",\n" +
          "          \"funnelId\": \"GRID_GROCERY/Hero_default/none\",\n" +
          "          \"subTag\": \"Grocery\",\n" +
          "          \"query\": \"Grocery\",\n" +
          "          \"type\": \"CATEGORY\",\n" +
          "          \"queryType\": \"CATEGORY\",\n" +
          "          \"collapsedCategories\": null,\n" +
          "          \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "          \"url\": null,\n" +
          "          \"context\": {\n" +
          "            \"subTag\": \"\",\n" +
          "            \"searchText\": \"\",\n" +
          "            \"prevPageStockoutLevel\": \"\",\n" +
          "            \"landingFrom\": \"\",\n" +
          "            \"discountOptions\": null\n" +
          "          }\n" +
          "        },\n" +
          "        \"highlight\": {\n" +
          "          \"color\": \"#FFFFFF\",\n" +
          "          \"text\": \"\"\n" +
          "        },\n" +
          "        \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_hero_1583240466363.png\",\n" +
          "        \"id\": \"BUY:Grocery\",\n" +
          "        \"ribbon_banner\": null\n" +
          "      }],\n" +
          "      \"title\": \"Instant deliveries to your doorstep\",\n" +
          "      \"type\": \"TILE_WIDGET\",\n" +
          "      \"visible_tile_count\": 1\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 1.414,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_tile_widget_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef7cafe6c911eaa2b12924d67aa52f\",\n" +
          "        \"widget_type\": \"TILE_WIDGET\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Default_pillion_secondary3\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Default_pillion_secondary3\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Pillion\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Pillion\",\n" +
          "            \"type\": \"PILLION\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Default_pillion_secondary3\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"PILLION\",\n" +
          "            \"displayTitle\": \"Default_pillion_secondary3\",\n" +
          "            \"funnelId\": \"GRID_Pillion/Secondary3_default/none\",\n" +
          "            \"subTag\": \"Pillion\",\n" +
          "            \"query\": \"Pillion\",\n" +
          "            \"type\": \"PILLION\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_pillion_secondary3_1583240442230.png\",\n" +
          "          \"id\": \"PILLION:Pillion\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Default_PND_Secondary3\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Default_PND_Secondary3\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Pickup\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Pickup\",\n" +
          "            \"type\": \"PICKUP\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Default_PND_Secondary3\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"PICKUP\",\n" +
          "            \"displayTitle\": \"Default_PND_Secondary3\",\n" +
          "            \"funnelId\": \"GRID_Pickup/Secondary3_default/none\",\n" +
          "            \"subTag\": \"Pickup\",\n" +
          "            \"query\": \"Pickup\",\n" +
          "            \"type\": \"PICK_UP_DROP\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_pnd_secondary3_1583240405853.png\",\n" +
          "          \"id\": \"PICKUP:Pickup\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Default_Secondary3_Food\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Default_Secondary3_Food\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Food\",\n" +
          "            \"elementPosition\": \"2\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Food\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Default_Secondary3_Food\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Default_Secondary3_Food\",\n" +
          "            \"funnelId\": \"GRID_FOOD/Secondary3_default/none\",\n" +
          "            \"subTag\": \"Food\",\n" +
          "            \"query\": \"Food\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_secondary3_food_1583240376091.png\",\n" +
          "          \"id\": \"BUY:Food\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"type\": \"TILE_WIDGET\",\n" +
          "      \"visible_tile_count\": 3\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 1,\n" +
          "      \"columns\": 4,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_ribbon_grid_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef7cfde6c911eab80040f3f8415746\",\n" +
          "        \"widget_type\": \"RIBBON_GRID\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"top fooodie\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"top fooodie\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Food\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_top-food-stores\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"top fooodie\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"top fooodie\",\n" +
          "            \"funnelId\": \"GRID_top-food-stores/SLP Customised/none\",\n" +
          "            \"subTag\": \"top-food-stores\",\n" +
          "            \"query\": \"top-food-stores\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/top_fooodie_1597832442132.png\",\n" +
          "          \"id\": \"BUY:top-food-stores\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Meat EATER\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Meat EATER\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Meat\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_meat-eater\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Meat EATER\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Meat EATER\",\n" +
          "            \"funnelId\": \"GRID_meat-eater/SLP Customised/none\",\n" +
          "            \"subTag\": \"meat-eater\",\n" +
          "            \"query\": \"meat-eater\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/Meat_EATER_1597924853203.png\",\n" +
          "          \"id\": \"BUY:meat-eater\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Groceryy\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Groceryy\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Grocery\",\n" +
          "            \"elementPosition\": \"2\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_grocery-label\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Groceryy\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Groceryy\",\n" +
          "            \"funnelId\": \"GRID_grocery-label/SLP Customised/none\",\n" +
          "            \"subTag\": \"grocery-label\",\n" +
          "            \"query\": \"grocery-label\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/Groceryy_1598247465175.png\",\n" +
          "          \"id\": \"BUY:grocery-label\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"rows\": 1,\n" +
          "      \"title\": \"Do more with Calteria\",\n" +
          "      \"type\": \"RIBBON_GRID\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"bgColor\": \"#F3F3F5\",\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_separator_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef7d51e6c911ea91b4d83dc273746a\",\n" +
          "        \"widget_type\": \"SEPARATOR\"\n" +
          "      },\n" +
          "      \"height\": 15,\n" +
          "      \"type\": \"SEPARATOR\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspectRatio\": 0.25,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_banner_type_scrollable_revamp_v1_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef7de5e6c911ea90bf4333feeb4102\",\n" +
          "        \"widget_type\": \"BANNER_TYPE_SCROLLABLE_REVAMP_V1\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "        \"action\": {\n" +
          "          \"funnelId\": \"Banner_/login/none\",\n" +
          "          \"type\": \"LOGIN\"\n" +
          "        },\n" +
          "        \"aspectRatio\": 0.25,\n" +
          "        \"aspectRatioType\": \"0.2-0.6\",\n" +
          "        \"eventMeta\": {\n" +
          "          \"banner_id\": \"HOME_BANNER:162\",\n" +
          "          \"banner_name\": \"login\",\n" +
          "          \"banner_type\": \"BANNER_CAROUSEL\",\n" +
          "          \"category\": \"LOGIN\",\n" +
          "          \"city_id\": \"1\",\n" +
          "          \"elementId\": \"Banner_/login/none\",\n" +
          "          \"elementName\": \"login\",\n" +
          "          \"elementPosition\": \"0\",\n" +
          "          \"position\": \"0\",\n" +
          "          \"sectionId\": \"BANNER_0\",\n" +
          "          \"sectionName\": \"BANNER_0\",\n" +
          "          \"sectionPosition\": \"0\",\n" +
          "          \"sectionType\": \"BANNER_SCROLL\",\n" +
          "          \"type\": \"banner_clicked\"\n" +
          "        },\n" +
          "        \"id\": \"HOME_BANNER:162\",\n" +
          "        \"imageUrl\": \"https://ik.imagekit.io/calteria/calteria-new-stage/home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/login.png\",\n" +
          "        \"priority\": 1,\n" +
          "        \"subtitle\": \"sub title\",\n" +
          "        \"title\": \"login\"\n" +
          "      }],\n" +
          "      \"type\": \"BANNER_TYPE_SCROLLABLE_REVAMP_V1\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 0.734,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_tile_widget_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef81f5e6c911eaa23b3cc4914f5a33\",\n" +
          "        \"widget_type\": \"TILE_WIDGET\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"default_grocery_secondary2\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"default_grocery_secondary2\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Grocery\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Grocery\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"default_grocery_secondary2\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"default_grocery_secondary2\",\n" +
          "            \"funnelId\": \"GRID_GROCERY/default_secondary_2a/none\",\n" +
          "            \"subTag\": \"Grocery\",\n" +
          "            \"query\": \"Grocery\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_grocery_secondary2_1583240794701.png\",\n" +
          "          \"id\": \"BUY:Grocery\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"default_food_secondary2\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"default_food_secondary2\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Food\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Food\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"default_food_secondary2\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"default_food_secondary2\",\n" +
          "            \"funnelId\": \"GRID_FOOD/default_secondary_2a/none\",\n" +
          "            \"subTag\": \"Food\",\n" +
          "            \"query\": \"Food\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/default_food_secondary2_1583240834987.png\",\n" +
          "          \"id\": \"BUY:Food\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"title\": \"Instant Delivery in 30 minutes\",\n" +
          "      \"type\": \"TILE_WIDGET\",\n" +
          "      \"visible_tile_count\": 2\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 0.734,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_tile_widget_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef8241e6c911ea806cbaf65cd7ce30\",\n" +
          "        \"widget_type\": \"TILE_WIDGET\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"grocery-secondary\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"grocery-secondary\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Grocery\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_grocery-label\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"grocery-secondary\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"grocery-secondary\",\n" +
          "            \"funnelId\": \"GRID_grocery-label/default_secondary_2b/none\",\n" +
          "            \"subTag\": \"grocery-label\",\n" +
          "            \"query\": \"grocery-label\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/grocery-secondary_1598247863598.png\",\n" +
          "          \"id\": \"BUY:grocery-label\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"gifting\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"gifting\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Cosmetics\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_gifts-gifts\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"gifting\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"gifting\",\n" +
          "            \"funnelId\": \"GRID_gifts-gifts/default_secondary_2b/none\",\n" +
          "            \"subTag\": \"gifts-gifts\",\n" +
          "            \"query\": \"gifts-gifts\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/calteria/icons/newHome/promoBanner/kitImageUrl/largeIcons/gifting_1598248464243.png\",\n" +
          "          \"id\": \"BUY:gifts-gifts\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"type\": \"TILE_WIDGET\",\n" +
          "      \"visible_tile_count\": 2\n" +
          "    },\n" +
          "    {\n" +
          "      \"bgColor\": \"#F3F3F5\",\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_separator_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef8287e6c911ea8bace2a37181016d\",\n" +
          "        \"widget_type\": \"SEPARATOR\"\n" +
          "      },\n" +
          "      \"height\": 15,\n" +
          "      \"type\": \"SEPARATOR\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 1,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_ribbon_tiles_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef82d1e6c911ea87bdb3c2b64039f2\",\n" +
          "        \"widget_type\": \"RIBBON_TILES\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Fruits and Vegetables\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"fnv\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Fnv\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Fruits and Vegetables\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Fruits and Vegetables\",\n" +
          "            \"funnelId\": \"GRID_FNV/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Fnv\",\n" +
          "            \"query\": \"Fnv\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"c ollapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_fnv_tertiary_ribbon_1581953608999.png\",\n" +
          "          \"id\": \"BUY:Fnv\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Gifts and Lifestyle\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Cosmetics\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Cosmetics\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Gifts and Lifestyle\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Gifts and Lifestyle\",\n" +
          "            \"funnelId\": \"GRID_COSMETICS/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Cosmetics\",\n" +
          "            \"query\": \"Cosmetics\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_gifts_tertiary_ribbon_1581954057740.png\",\n" +
          "          \"id\": \"BUY:Cosmetics\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Health and Wellness\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Wellness\",\n" +
          "            \"elementPosition\": \"2\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Wellness\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Health and Wellness\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Health and Wellness\",\n" +
          "            \"funnelId\": \"GRID_WELLNESS/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Wellness\",\n" +
          "            \"query\": \"Wellness\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/deafult_wellness_tertiary_ribbon_1581953910480.png\",\n" +
          "          \"id\": \"BUY:Wellness\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Any store in the City\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Others\",\n" +
          "            \"elementPosition\": \"3\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Others\",\n" +
          "            \"type\": \"OTHERS\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Any store in the City\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"OTHERS\",\n" +
          "            \"displayTitle\": \"Any store in the City\",\n" +
          "            \"funnelId\": \"GRID_Others/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Others\",\n" +
          "            \"query\": \"Others\",\n" +
          "            \"type\": \"OTHERS\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_others_tertiary_ribbon_1581953834513.png\",\n" +
          "          \"id\": \"OTHERS:Others\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Medicines\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Medical\",\n" +
          "            \"elementPosition\": \"4\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Medical\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Medicines\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Medicines\",\n" +
          "            \"funnelId\": \"GRID_MEDICAL/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Medical\",\n" +
          "            \"query\": \"Medical\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMe taString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/deafult_medical_tertiary_ribbon_1581953965133.png\",\n" +
          "          \"id\": \"BUY:Medical\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Meat and Fish\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Meat\",\n" +
          "            \"elementPosition\": \"5\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Meat\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Meat and Fish\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Meat and Fish\",\n" +
          "            \"funnelId\": \"GRID_MEAT/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Meat\",\n" +
          "            \"query\": \"Meat\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_meat_tertiary_ribbon_1581953757619.png\",\n" +
          "          \"id\": \"BUY:Meat\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Send Packages\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Pickup\",\n" +
          "            \"elementPosition\": \"6\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Pickup\",\n" +
          "            \"type\": \"PICKUP\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Send Packages\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"PICKUP\",\n" +
          "            \"displayTitle\": \"Send Packages\",\n" +
          "            \"funnelId\": \"GRID_Pickup/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Pickup\",\n" +
          "            \"query\": \"Pickup\",\n" +
          "            \"type\": \"PICK_UP_DROP\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_pnd_tertiary_ribbon_1581953649518.png\",\n" +
          "          \"id\": \"PICKUP:Pickup\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Pet Supplies\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Pets\",\n" +
          "            \"elementPosition\": \"7\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Pets\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Pet Supplies\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Pet Supplies\",\n" +
          "            \"funnelId\": \"GRID_PETS/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Pets\",\n" +
          "            \"query\": \"Pets\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_pets_tertiary_ribbon_1581953801979.png\",\n" +
          "          \"id\": \"BUY:Pets\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Restaurants\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Food\",\n" +
          "            \"elementPosition\": \"8\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Food\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Restaurants\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Restaurants\",\n" +
          "            \"funnelId\": \"GRID_FOOD/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Food\",\n" +
          "            \"query\": \"Food\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"la ndingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_food_tertiary_ribbon_1581953466763.png\",\n" +
          "          \"id\": \"BUY:Food\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Daily Grocery\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Grocery\",\n" +
          "            \"elementPosition\": \"9\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_Grocery\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Daily Grocery\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Daily Grocery\",\n" +
          "            \"funnelId\": \"GRID_GROCERY/default_ribbon_final1/none\",\n" +
          "            \"subTag\": \"Grocery\",\n" +
          "            \"query\": \"Grocery\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/default_grocery_teritary_ribbon_1581953554833.png\",\n" +
          "          \"id\": \"BUY:Grocery\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"type\": \"RIBBON_TILES\",\n" +
          "      \"visible_tile_count\": 4\n" +
          "    },\n" +
          "    {\n" +
          "      \"bgColor\": \"#F3F3F5\",\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_separator_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef8318e6c911ea859a917050b6c42e\",\n" +
          "        \"widget_type\": \"SEPARATOR\"\n" +
          "      },\n" +
          "      \"height\": 15,\n" +
          "      \"type\": \"SEPARATOR\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspectRatio\": 0.24,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_banner_type_scrollable_revamp_v1_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef839ce6c911eab126429626aa5cdc\",\n" +
          "        \"widget_type\": \"BANNER_TYPE_SCROLLABLE_REVAMP_V1\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"action\": {\n" +
          "            \"funnelId\": \"Banner_Pickup/pay2/none\",\n" +
          "            \"id\": 174,\n" +
          "            \"subTag\": \"Pickup\",\n" +
          "            \"tag\": \"PICK_UP_DROP\",\n" +
          "            \"type\": \"PICK_UP_DROP\"\n" +
          "          },\n" +
          "          \"aspectRatio\": 0.24,\n" +
          "          \"aspectRatioType\": \"0.2-0.6\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"banner_id\": \"HOME_BANNER:174\",\n" +
          "            \"banner_name\": \"pay2\",\n" +
          "            \"banner_type\": \"BANNER_CAROUSEL\",\n" +
          "            \"category\": \"PICK_UP_DROP\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"elementId\": \"Banner_Pickup/pay2/none\",\n" +
          "            \"elementName\": \"pay2\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"position\": \"0\",\n" +
          "            \"sectionId\": \"BANNER_0\",\n" +
          "            \"sectionName\": \"BANNER_0\",\n" +
          "            \"sectionPosition\": \"0\",\n" +
          "            \"sectionType\": \"BANNER_SCROLL\",\n" +
          "            \"type\": \"banner_clicked\"\n" +
          "          },\n" +
          "          \"id\": \"HOME_BANNER:174\",\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/calteria-new-stage/home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/pay2.png\",\n" +
          "          \"priority\": 1,\n" +
          "          \"subtitle\": \"sub title\",\n" +
          "          \"title\": \"pay2\"\n" +
          "        },\n" +
          "        {\n" +
          "          \"action\": {\n" +
          "            \"funnelId\": \"Banner_/login/none\",\n" +
          "            \"type\": \"LOGIN\"\n" +
          "          },\n" +
          "          \"aspectRatio\": 0.25,\n" +
          "          \"aspectRatioType\": \"0.2-0.6\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"banner_id\": \"HOME_BANNER:162\",\n" +
          "            \"banner_name\": \"login\",\n" +
          "            \"banner_type\": \"BANNER_CAROUSEL\",\n" +
          "            \"category\": \"LOGIN\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"elementId\": \"Banner_/login/none\",\n" +
          "            \"elementName\": \"login\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"position\": \"1\",\n" +
          "            \"sectionId\": \"BANNER_0\",\n" +
          "            \"sectionName\": \"BANNER_0\",\n" +
          "            \"sectionPosition\": \"0\",\n" +
          "            \"sectionType\": \"BANNER_SCROLL\",\n" +
          "            \"type\": \"banner_clicked\"\n" +
          "          },\n" +
          "          \"id\": \"HOME_BANNER:162\",\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/calteria-new-stage/home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/login.png\",\n" +
          "          \"priority\": 1,\n" +
          "          \"subtitle\": \"sub title\",\n" +
          "          \"title\": \"login\"\n" +
          "        },\n" +
          "        {\n" +
          "          \"action\": {\n" +
          "            \"funnelId\": \"Banner_/pay1/none\",\n" +
          "            \"id\": 173,\n" +
          "            \"type\": \"CALTERIA_CASH\"\n" +
          "          },\n" +
          "          \"aspectRatio\": 0.24,\n" +
          "          \"aspectRatioType\": \"0.2-0.6\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"banner_id\": \"HOME_BANNER:173\",\n" +
          "            \"banner_name\": \"pay1\",\n" +
          "            \"banner_type\": \"BANNER_CAROUSEL\",\n" +
          "            \"category\": \"CALTERIA_CASH\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"elementId\": \"Banner_/pay1/none\",\n" +
          "            \"elementName\": \"pay1\",\n" +
          "            \"elementPosition\": \"2\",\n" +
          "            \"position\": \"2\",\n" +
          "            \"sectionId\": \"BANNER_0\",\n" +
          "            \"sectionName\": \"BANNER_0\",\n" +
          "            \"sectionPosition\": \"0\",\n" +
          "            \"sectionType\": \"BANNER_SCROLL\",\n" +
          "            \"type\": \"banner_clicked\"\n" +
          "          },\n" +
          "          \"id\": \"HOME_BANNER:173\",\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/calteria-new-stage/home_banner/icons/newHome/promoBanner/kitImageUrl/homescreen/ pay1.png\",\n" +
          "          \"priority\": 1,\n" +
          "          \"subtitle\": \"sub title\",\n" +
          "          \"title\": \"pay1\"\n" +
          "        }\n" +
          "      ],\n" +
          "      \"title\": \"hello\",\n" +
          "      \"type\": \"BANNER_TYPE_SCROLLABLE_REVAMP_V1\"\n" +
          "    },\n" +
          "    {\n" +
          "      \"aspect_ratio\": 1,\n" +
          "      \"columns\": 4,\n" +
          "      \"disable\": false,\n" +
          "      \"eventMeta\": {\n" +
          "        \"abConfigName\": \"\",\n" +
          "        \"abExperimentName\": \"\",\n" +
          "        \"server_hashKey\": \"b6a6224fe6c911eaa0ba567c847bfdf4\",\n" +
          "        \"server_type\": \"HOME_SCREEN\",\n" +
          "        \"server_user_id\": \"\",\n" +
          "        \"type\": \"none_ribbon_grid_clicked\",\n" +
          "        \"widget_hashKey\": \"b6ef8b73e6c911eabf4cd6df0be26b0a\",\n" +
          "        \"widget_type\": \"RIBBON_GRID\"\n" +
          "      },\n" +
          "      \"items\": [{\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"top fooodie\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"top fooodie\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Food\",\n" +
          "            \"elementPosition\": \"0\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_top-food-stores\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"top fooodie\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"top fooodie\",\n" +
          "            \"funnelId\": \"GRID_top-food-stores/SLP Customised/none\",\n" +
          "            \"subTag\": \"top-food-stores\",\n" +
          "            \"query\": \"top-food-stores\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/top_fooodie_1597832442132.png\",\n" +
          "          \"id\": \"BUY:top-food-stores\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Meat EATER\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Meat EATER\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Meat\",\n" +
          "            \"elementPosition\": \"1\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_meat-eater\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Meat EATER\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Meat EATER\",\n" +
          "            \"funnelId\": \"GRID_meat-eater/SLP Customised/none\",\n" +
          "            \"subTag\": \"meat-eater\",\n" +
          "            \"query\": \"meat-eater\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/Meat_EATER_1597924853203.png\",\n" +
          "          \"id\": \"BUY:meat-eater\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        },\n" +
          "        {\n" +
          "          \"disable\": false,\n" +
          "          \"subtitle\": \"Groceryy\",\n" +
          "          \"eventMeta\": {\n" +
          "            \"elementName\": \"Groceryy\",\n" +
          "            \"sectionPosition\": \"2\",\n" +
          "            \"directToStore\": \"False\",\n" +
          "            \"sectionId\": \"HOME_GRID\",\n" +
          "            \"city_id\": \"1\",\n" +
          "            \"category\": \"Grocery\",\n" +
          "            \"elementPosition\": \"2\",\n" +
          "            \"sectionName\": \"HOME_GRID_2\",\n" +
          "            \"elementId\": \"GRID_grocery-label\",\n" +
          "            \"type\": \"BUY\",\n" +
          "            \"SectionType\": \"GRID\"\n" +
          "          },\n" +
          "          \"title\": \"Groceryy\",\n" +
          "          \"action\": {\n" +
          "            \"tag\": \"BUY\",\n" +
          "            \"displayTitle\": \"Groceryy\",\n" +
          "            \"funnelId\": \"GRID_grocery-label/SLP Customised/none\",\n" +
          "            \"subTag\": \"grocery-label\",\n" +
          "            \"query\": \"grocery-label\",\n" +
          "            \"type\": \"CATEGORY\",\n" +
          "            \"queryType\": \"CATEGORY\",\n" +
          "            \"collapsedCategories\": null,\n" +
          "            \"skuMetaString\": \"skuMetaString=eyJvZmZlcklkIjoiNWNmN2NkYzczZjc2Mjc1MGI4MmExMTNmIiwib2ZmZXJUeXBlIjoiU0tVIn0=\",\n" +
          "            \"url\": null,\n" +
          "            \"context\": {\n" +
          "              \"subTag\": \"\",\n" +
          "              \"searchText\": \"\",\n" +
          "              \"prevPageStockoutLevel\": \"\",\n" +
          "              \"landingFrom\": \"\",\n" +
          "              \"discountOptions\": null\n" +
          "            }\n" +
          "          },\n" +
          "          \"highlight\": {\n" +
          "            \"color\": \"#FFFFFF\",\n" +
          "            \"text\": \"\"\n" +
          "          },\n" +
          "          \"imageUrl\": \"https://ik.imagekit.io/calteria/home_icon/icons/R4_Icons/Home/Groceryy_1598247465175.png\",\n" +
          "          \"id\": \"BUY:grocery-label\",\n" +
          "          \"ribbon_banner\": null\n" +
          "        }\n" +
          "      ],\n" +
          "      \"rows\": 1,\n" +
          "      \"subtitle\": \"SLP Customised\",\n" +
          "      \"title\": \"SLP Customised\",\n" +
          "      \"type\": \"RIBBON_GRID\"\n" +
          "    }\n" +
          "  ],\n" +
          "  \"location\": {\n" +
          "    \"accuracy\": null,\n" +
          "    \"areaId\": 2149,\n" +
          "    \"cityId\": 1,\n" +
          "    \"lat\": 12.9609856627076,\n" +
          "    \"lng\": 77.638731636107,\n" +
          "    \"updated\": false,\n" +
          "\t  \"tooltipData\": {\n" +
          "\t\t  \"title\":\"abc\",\n" +
          "\t  \t\"ttlInMillis\":6000,\n" +
          "\t\t  \"description\":\"def\", \n" +
          "\t\t  \"button1\":{\n" +
          "\t\t\t  \"title\":\"update\",\n" +
          "\t\t\t  \"action\": {\n" +
          "          \"type\": \"SET_LOCATION_MANUALLY\"\n" +
          "\t\t\t  }\n" +
          "\t\t  }\n" +
          "\t  }\n" +
          " },\n" +
          "  \"intent_data\": {\n" +
          "    \"name\": \"DEFAULT\"\n" +
          "  }\n" +
          "}";
  /**
   * Canned error document with a type of NoNetwork, a title, a subtitle and an imageUrl pointing
   * at an image bundled in the Android app's assets. The constructor turns this string into
   * responseBody, and getErrorJson hands the raw text back to callers that want to parse it
   * themselves.
   */
  private final String errorJson = "{\n" +
      "    \"type\": \"NoNetwork\",\n" +
      "    \"title\": \"Connection error\",\n" +
      "    \"subtitle\": \"Check your network settings and try again\",\n" +
      "    \"imageUrl\": \"file:///android_asset/error-icons/sleeping-router.png\"\n" +
      "}";
  /**
   * Prepared once from errorJson in the constructor, and getResponseBody returns this same
   * instance every time. OkHttp response bodies are one-shot streams, so a caller that reads it
   * consumes it for every later caller of getResponseBody on this object.
   */
  @NotNull
  private final ResponseBody responseBody;

  /**
   * All setup happens here and nothing is lazily initialised afterwards. Once construction
   * returns, moshi and responseBody are ready and getHome can be used at once.
   */
  public StubHomeApi() {
    // Moshi checks adapters in the order they were added, before its built-in ones, so the first
    // registration that matches a type wins. The two type-specific adapters match exactly
    // HomeScreenWidget and HomeScreenAction, with no subclasses and no annotations. Wherever the
    // response model declares one of those types, the custom adapter decodes it, for example by
    // choosing a concrete widget from a TILE_WIDGET, RIBBON_GRID, SEPARATOR or BANNER_CAROUSEL
    // type value. ApplicationJsonAdapterFactory comes last, so it only handles types the earlier
    // entries did not claim.
    Moshi moshi = new Moshi.Builder()
        .add(new ArrayListAdapter.Factory())
        .add(new ArrayListAdapter.Factory())
        .add(HomeScreenWidget.class, new HomeScreenWidgetsTypeAdapter())
        .add(HomeScreenAction.class, new HomeScreenActionsTypeAdapter())
        .add(ApplicationJsonAdapterFactory.INSTANCE)
        .build();
    // Moshi.Builder.build never returns null, so this check always passes. It would throw
    // immediately, before the field is assigned, if the builder ever produced no instance.
    Intrinsics.checkNotNull(moshi);
    // The local builder result is stored only after the null check, so the final field never holds
    // null.
    this.moshi = moshi;
    // The error body is built from errorJson rather than responseJson, so anything reading
    // getResponseBody sees the NoNetwork document and not home-screen data. errorJson is declared
    // with an initializer above, so it is already set when this constructor line runs.
    this.responseBody = OkHttpUtil.INSTANCE.getResponseBodyForJson(errorJson);
  }

  /**
   * Returns the canned home screen regardless of the url or request. The parse happens
   * synchronously on the calling thread before the Single exists, so subscribing never triggers
   * further work. Each call parses again and therefore returns a new HomeScreenResponse graph that
   * callers may modify without affecting later calls.
   */
  @NotNull
  @Override
  public Single<HomeScreenResponse> getHome(
      @NotNull String url,
      @NotNull HomeScreenRequest request
  ) {
    // A null url fails here, naming the url parameter, even though the value is never used
    // afterwards.
    Intrinsics.checkNotNullParameter(url, "url");
    // Same guard for request: null is rejected before any parsing, and a non-null request is not
    // read at all.
    Intrinsics.checkNotNullParameter(request, "request");
    // Single.just takes a value that already exists, so the parse runs now, inside getHome, not
    // when someone subscribes. A parse failure therefore throws out of getHome itself, either as
    // an UncheckedIOException or an unchecked Moshi data exception. It never arrives as an onError on the
    // returned Single. Wrapping the parse in Single.fromCallable would move failures into the
    // stream instead.
    Single<HomeScreenResponse> single;
    // The try block is needed because getHome declares no checked exceptions, while
    // parseResponseWithMoshi declares IOException through Moshi's fromJson.
    try {
      // The type token passed in is HomeScreenResponse.class, and the generic helper returns it
      // cast to that type. The parse always reads responseJson, never resultJson or errorJson.
      single = Single.just(parseResponseWithMoshi(HomeScreenResponse.class));
    } catch (IOException e) {
      // The IOException is kept as the cause, so a stack trace still shows Moshi's own message,
      // which includes the JSON path where reading stopped.
      throw new UncheckedIOException(e);
    }
    // Single.just never returns null, so this check is a formality. The string names the
    // expression in the exception message if it ever failed.
    Intrinsics.checkNotNullExpressionValue(single, "just(jsonResponse)");
    // The returned Single emits the already-parsed response to each subscriber. Every subscriber
    // to this Single receives the same instance, while a new getHome call produces a new one.
    return single;
  }

  @NotNull
  @Override
  public Single<HomeScreenWidget> getLazyData(@NotNull String url) {
    // The null check on url runs before the method's body, so a null argument fails with the
    // parameter error rather than anything else.
    Intrinsics.checkNotNullParameter(url, "url");
    throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
  }

  @NotNull
  @Override
  public Single<FABQuickCategoryResponse> getQuickCategoryData(@NotNull QuickCategoryRequest request) {
    // As in getLazyData, a null request is rejected by the parameter check first.
    Intrinsics.checkNotNullParameter(request, "request");
    throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
  }

  /**
   * Parses responseJson into the given class using the shared moshi instance. The class argument
   * only selects the adapter; the input text is fixed, so asking for a type whose adapter does not
   * fit this document fails at parse time. The cast to T is unchecked, but it matches whatever
   * moshi.adapter(clazz) produced.
   */
  private <T> T parseResponseWithMoshi(Class<T> clazz) throws IOException {
    // moshi.adapter(clazz) resolves the adapter through the registrations made in the constructor,
    // in their order. fromJson(String) throws IOException for malformed text and Moshi's unchecked
    // JsonDataException when a value does not match the model. A JSON document that is just the
    // literal null would come back as null.
    Object fromJson = moshi.adapter(clazz).fromJson(responseJson);
    // This turns a null parse result into an immediate exception, so getHome never wraps null in
    // Single.just. Single.just would reject null on its own anyway. Because responseJson starts
    // with an object, this path is not reached with the current text.
    Intrinsics.checkNotNull(fromJson);
    // The cast is safe in practice because the object came from the adapter for clazz. It is still
    // unchecked at compile time, which is why the cast is written out explicitly.
    return (T) fromJson;
  }

  /**
   * Returns the raw error text rather than a parsed object, so a caller can decode it with its own
   * adapter or compare it directly.
   */
  public final String getErrorJson() {
    return errorJson;
  }

  /**
   * Returns the single ResponseBody made in the constructor and does not build a new one. Because
   * the body is consumed once read, only one reader gets its content.
   */
  @NotNull
  public final ResponseBody getResponseBody() {
    // The field is final and non-null after construction, so this getter never returns null.
    return responseBody;
  }
}
