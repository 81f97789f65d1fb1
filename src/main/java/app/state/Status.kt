package app.state

typealias Status = app.provider.Resource
