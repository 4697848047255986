// Stand-in for the VivoUnion channel plug-in, which wraps the vendor's billing service: it answers
// unpaid, as the OppoPay stand-in does.
package com.jalnoren.plugin.vivounion

import com.jalnoren.plugin.oppopay.PluginOppoPay

class PluginVivoUnion : PluginOppoPay()
