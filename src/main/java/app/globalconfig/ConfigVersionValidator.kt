package app.globalconfig

import app.base.Filter
import com.calteria.pojo.globalconfig.GlobalConfigApiRootResponse
import com.calteria.utils.GlobalConfigSaver

/**
 * Lets a global config through only when [GlobalConfigSaver] validates it.
 * */
object ConfigVersionValidator : Filter<GlobalConfigApiRootResponse>() {
    /**
     * A config passes only when GlobalConfigSaver.saveGlobalConfig saves it and returns true. The check is made with
     * the fixed argument 10.
     */
    override fun matches(data: GlobalConfigApiRootResponse): Boolean {
        return GlobalConfigSaver.saveGlobalConfig(data,10)
    }

}
