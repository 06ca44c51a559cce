package max

/**
 * A CRM service the PPS data offers for calls ("ucIntegration/crmService"): its id, display name
 * and the URL it is opened at.
 */
data class CrmService(val id: String, val name: String, val url: String)
