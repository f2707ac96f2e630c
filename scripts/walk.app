# A first start: splash, the guide, then login (start the server stand-in first)
idle 3000
swipe viewpager
swipe viewpager
click tv_go
dialog
clicktext 同意并继续
type et_username 13800000000
click btn_login
toast
# once logged in: drag ID DP scrolls a list (negative: up), e.g. `drag listView -300` on the unit list
quit
