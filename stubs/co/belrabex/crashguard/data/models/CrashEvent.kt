// Stand-in for CrashEvent of the HyperVerge crash-guard module (co.belrabex.crashguard here), a closed
// SDK that no registry serves. The app only queues it through kotlinx.serialization and reads none of
// its fields, so it carries none.
package co.belrabex.crashguard.data.models

import kotlinx.serialization.Serializable

@Serializable
class CrashEvent
