/*
 * Lets the user pick which server configuration the app talks to, or wipe the app's local files.
 * onCreate wires the RecyclerView to a ServerListAdapter and starts loadServerConfigs, which
 * fetches a JSON map from the basic config URL and hands it to populate. Tapping a row sends that
 * row's ServerConfigData back through RowSelector to applyConfig, which resets the session, stores
 * the config with BaseUrlProvider and closes the screen. The reset menu item applies a null
 * config. The refresh item empties the list and fetches it again.
 */
package com.calteria.activities;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.calteria.network.ConfigFetchTask;
import com.calteria.pojo.ServerConfigData;
import com.calteria.user.R;
import com.calteria.utils.ConstantProvider;
import com.calteria.utils.BaseUrlProvider;
import com.calteria.utils.CalteriaUtils;
import com.calteria.utils.GsonProvider;
import com.calteria.utils.LoaderHelper;
import logging.AppLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class ServerListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ServerListAdapter adapter;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        Toolbar toolbar = (Toolbar)findViewById(R.id.activity_server_list_toolbar);
        setSupportActionBar(toolbar);
        View rv = findViewById(R.id.rv);
        recyclerView = (RecyclerView)rv;
        // Clicks travel from ServerViewHolder through this RowSelector into applyConfig.
        adapter = new ServerListAdapter(new RowSelector() {
            @Override public void onSelect(ServerConfigData config) {
                applyConfig(config);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadServerConfigs();
        ((TextView)findCachedView(R.id.clear_app_data)).setOnClickListener(new ClearDataListener(this));

    }

    /**
     * The parent of the cache directory is the app's data directory, so every sibling of the
     * cache, including the cache itself, is deleted except the lib entry.
     */
    public static final void clearAppData(ServerListActivity activity) {
        File cache = activity.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()){
            String[] children = appDir.list();
            for (String s : children) {
                if (!"lib".equals(s)) {
                    activity.deleteRecursively(new File(appDir, s));
                    AppLogger.log("TAG", "File /data/data/APP_PACKAGE/" + s + " DELETED ");
                }
            }
        }
    }
    /**
     * Depth-first delete: children go first because File.delete fails on a non-empty directory. It
     * stops at the first child that cannot be deleted and returns false, leaving the rest in
     * place. For a directory a holding b.txt, b.txt is deleted, then a.
     */
    private final boolean deleteRecursively(File file) {
        if (file.isDirectory()){
            String[] children = file.list();
            int count = children.length;

            for (int index = 0; index < count; ++index) {
                boolean success = this.deleteRecursively(new File(file, children[index]));
                if (!success) {
                    return false;
                }
            }
        }

        // Reached for plain files, and for directories once all their children are gone.
        return file.delete();
    }
    private final void applyConfig(ServerConfigData config) {
        // The session is reset before the new config is stored. The reset menu item passes null
        // here.
        CalteriaUtils.resetSession(this);
        BaseUrlProvider.setServerConfig(config);
        this.finish();
    }
    private void loadServerConfigs() {
        LoaderHelper.init(this);
        LoaderHelper.show();
        ConstantProvider constantProvider = ConstantProvider.getInstance();
        String configUrl = constantProvider.getBasicConfigUrl();
        // The loader is hidden for every response code, but only a 200 fills the list. Any other
        // code leaves the list as it was, which is empty after a refresh.
        ConfigFetchTask.ConfigFetchCallback callback = new ConfigFetchTask.ConfigFetchCallback() {
            @Override
            public final void onResponse(int responseCode, String response) {
                LoaderHelper.hide();
                if (200 == responseCode){
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        adapter.populate(jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ServerListActivity.this, "Unable to load server list", Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        (new ConfigFetchTask(configUrl, callback)).execute(new Void[0]);
    }


    @Override public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.server_config, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override public final boolean onOptionsItemSelected( MenuItem item) {
        if (item != null && item.getItemId() == R.id.reset) {
            applyConfig((ServerConfigData)null);
            return true;
        } else if (item != null && item.getItemId() == R.id.refresh) {
            // Clearing first means stale entries vanish even if the new fetch fails.
            adapter.populate((JSONObject)null);
            loadServerConfigs();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Lookups are memoised per id. A null result is stored but read back as null, so that id is
     * looked up again next time.
     */
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * names gives each row its position, and configs maps each name to its parsed config. The two
     * are cleared and filled together, so their sizes match.
     */
    public static final class ServerListAdapter extends RecyclerView.Adapter {
        private final RowSelector rowSelector;
        private HashMap<String, ServerConfigData> configs;
        private ArrayList<String> names;

        public ServerListAdapter(RowSelector rowSelector) {
            super();
            this.rowSelector = rowSelector;
            configs = new HashMap<>();
            names = new ArrayList<>();
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ServerViewHolder viewHolder = (ServerViewHolder) holder;
            TextView nameView = viewHolder.nameView;
            if (nameView != null) {
                nameView.setText(names.get(position));
            }
            viewHolder.config = configs.get(names.get(position));
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_row, parent, false);
            return new ServerViewHolder(view, rowSelector);
        }

        // Each key of the JSON names a server; its "data" string holds the serialized config.
        public final void populate(JSONObject json) {
            try {
                configs.clear();
                names.clear();
                if (json != null) {
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        ServerConfigData config = GsonProvider.getGson()
                                .fromJson(json.getJSONObject(key).getString("data"), ServerConfigData.class);
                        configs.put(key, config);
                        names.add(key);
                    }
                }
                notifyDataSetChanged();
            } catch (Throwable thrown) {
                // The compiler sees a throw statement, so no return value is needed after it.
                throw rethrow(thrown);
            }
        }

        @Override
        public final int getItemCount() {
            return names.size();
        }

        // Rethrows checked exceptions without declaring them.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        public static final class ServerViewHolder extends RecyclerView.ViewHolder {
            ServerConfigData config;
            final RowSelector rowSelector;
            final TextView nameView;

            public ServerViewHolder(View view, RowSelector rowSelector) {
                super(view);
                this.rowSelector = rowSelector;
                // A row layout without server_name gets no click listener, so it cannot be
                // selected.
                nameView = view != null ? (TextView) view.findViewById(R.id.server_name) : null;
                if (nameView != null) {
                    nameView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            // The config field is read at click time, so it reflects the most
                            // recent bind, not the holder's first row.
                            AppLogger.log(AppLogger.defaultTag(), "data : " + config);
                            ServerViewHolder.this.rowSelector.onSelect(config);
                        }
                    });
                }
            }
        }
    }

    /**
     * Callback from a tapped row to the activity, carrying that row's config, which may be null if
     * the name had no entry.
     */
    public interface RowSelector {
        void onSelect(ServerConfigData config);
    }




}
