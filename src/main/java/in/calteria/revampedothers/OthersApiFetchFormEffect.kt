/*
 * Effect carrying the request used to fetch the Others form.
 */
package `in`.calteria.revampedothers

import `in`.calteria.revampedothers.http.OthersFormRequest

data class OthersApiFetchFormEffect(val request: OthersFormRequest) : OthersEffect
