/*
 * Generic marker interface over a BaseModel type, declaring no members.
 */
package app.collection

import model.BaseModel

interface Bindable2<O : BaseModel>
